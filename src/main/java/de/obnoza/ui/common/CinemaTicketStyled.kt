package de.obnoza.ui.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathOperation
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import de.obnoza.R
import de.obnoza.ui.button.MediumPrimaryButton
import de.obnoza.ui.theme.foundation.LtTheme

/**
 * A cinema-ticket card: the info text on the left, a buy button with buttonText (the price) on the
 * right. Only the button runs onTicketClick.
 */
@Composable
fun CinemaTicketStyled(
    buttonText: String,
    infoText: String,
    onTicketClick: () -> Unit,
) {
    Box(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .clip(TicketShape(cornerRadius = LtTheme.dimens.cornerRadiusM, notchRadius = 12.dp)),
    ) {
        // matchParentSize lets the row decide the height; the background only fills it.
        Image(
            painter = painterResource(id = R.drawable.lt_ticket_background),
            contentDescription = null,
            modifier = Modifier.matchParentSize(),
            contentScale = ContentScale.FillBounds,
        )
        // The horizontal padding keeps the text and button clear of the side notches.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 28.dp, vertical = 20.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = infoText,
                modifier = Modifier.weight(1f),
                color = LtTheme.colors.dark,
                style = LtTheme.typography.headline2,
            )
            MediumPrimaryButton(text = buttonText, onClick = onTicketClick)
        }
    }
}

/**
 * Rounded rectangle with a half-circle notch cut into the middle of the left and right edges.
 */
private class TicketShape(
    private val cornerRadius: Dp,
    private val notchRadius: Dp,
) : Shape {
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        val corner = with(density) { cornerRadius.toPx() }
        val notch = with(density) { notchRadius.toPx() }
        val card = Path().apply {
            addRoundRect(RoundRect(0f, 0f, size.width, size.height, CornerRadius(corner, corner)))
        }
        val notches = Path().apply {
            addOval(Rect(Offset(0f, size.height / 2), notch))
            addOval(Rect(Offset(size.width, size.height / 2), notch))
        }
        return Outline.Generic(Path.combine(PathOperation.Difference, card, notches))
    }
}
