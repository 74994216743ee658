/*
 * Draws a scanner overlay: a translucent black layer over the whole canvas with a centred rounded
 * window cut through it and outlined in white. The cut works because drawing happens inside a
 * layer opened by saveLayer. Clear therefore erases only that layer's dim fill, not the content
 * beneath. restoreToCount then composites the layer back.
 */
package de.obnoza.view.scanner

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun TransparentClipLayout(modifier: Modifier, width: Dp, height: Dp) {
    // The window size is converted from dp to pixels with the current density, since the canvas
    // draws in pixels.
    var widthPx = 0f
    var heightPx = 0f
    with(LocalDensity.current) {
        widthPx = width.toPx()
        heightPx = height.toPx()
    }
    Canvas(modifier = modifier) {
        // Centering example: on a 1080 px wide canvas with an 800 px window, the left edge sits at
        // (1080 − 800) / 2 = 140.
        val canvasWidth = size.width
        val canvasHeight = size.height

        drawIntoCanvas { canvas ->
            canvas.nativeCanvas.apply {
                val checkPoint = saveLayer(null, null)

                // Destination
                drawRect(
                    color = Color(0x77000000)
                )
                // Clear a centered rounded hole out of the dimmed layer
                drawRoundRect(
                    color = Color.Transparent,
                    topLeft = Offset((canvasWidth - widthPx) / 2, (canvasHeight - heightPx) / 2),
                    size = Size(widthPx, heightPx),
                    cornerRadius = CornerRadius(30f, 30f),
                    blendMode = BlendMode.Clear
                )
                // The outline is drawn after the clear, over the same rectangle, so the 2 dp
                // stroke lies on the hole's edge.
                drawRoundRect(
                    color = Color.White,
                    topLeft = Offset((canvasWidth - widthPx) / 2, (canvasHeight - heightPx) / 2),
                    size = Size(widthPx, heightPx),
                    cornerRadius = CornerRadius(30f, 30f),
                    style = Stroke(width = 2.dp.toPx())
                )

                restoreToCount(checkPoint)
            }
        }
    }
}
