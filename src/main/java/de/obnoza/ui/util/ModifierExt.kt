package de.obnoza.ui.util

import android.graphics.BlurMaskFilter
import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Clickable without the ripple or any other press indication.
 */
fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier =
    clickable(interactionSource = null, indication = null, onClick = onClick)

/**
 * Draws a blurred shadow of the element's bounds behind it, moved by offsetX and offsetY. Applied
 * before a clip, the shadow stays outside the clipped shape.
 */
fun Modifier.shadow(
    color: Color = Color.Black,
    offsetX: Dp = 0.dp,
    offsetY: Dp = 0.dp,
    blurRadius: Dp = 0.dp,
): Modifier = drawBehind {
    drawIntoCanvas { canvas ->
        val paint = Paint()
        val frameworkPaint = paint.asFrameworkPaint()
        // A zero radius would make BlurMaskFilter throw, so the shadow is then drawn sharp.
        if (blurRadius != 0.dp) {
            frameworkPaint.maskFilter = BlurMaskFilter(blurRadius.toPx(), BlurMaskFilter.Blur.NORMAL)
        }
        frameworkPaint.color = color.toArgb()
        val left = offsetX.toPx()
        val top = offsetY.toPx()
        canvas.drawRect(left, top, size.width + left, size.height + top, paint)
    }
}

/**
 * Widens the element by the given padding on both sides, so it spans the horizontal padding of its
 * parent, e.g. a full-bleed map inside a column padded by 16.dp.
 */
fun Modifier.ignoreHorizontalPadding(horizontal: Dp): Modifier = layout { measurable, constraints ->
    val width = constraints.maxWidth + 2 * horizontal.roundToPx()
    val placeable = measurable.measure(constraints.copy(minWidth = width, maxWidth = width))
    // A size above the constraints is clamped to them and the content centred in the clamped
    // size, so it reaches out by the padding on each side.
    layout(placeable.width, placeable.height) {
        placeable.place(0, 0)
    }
}
