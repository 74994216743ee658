/*
 * Draws a stack of three white 70dp rounded cards, each shifted 8dp further right and down than
 * the one before, with only the top card showing the given number text. The zIndex values 1, 2 and
 * 3 follow the declaration order, so the third card is drawn over the second and the second over
 * the first. All three cards share the same shape, background, elevation and border style.
 */
package de.obnoza.view.myplan.views

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import de.obnoza.ui.theme.foundation.LtTheme
import de.obnoza.ui.util.fromHex

@Composable
fun MyPlanStackCard(
    number: String,
    modifier: Modifier = Modifier,
) {
    // Offsets do not change measured size, so this Box lays out at 70 by 70dp while the top card
    // is drawn from 16dp to 86dp on each axis, reaching 16dp past the Box bounds; the -8dp shift
    // moves the whole stack up.
    Box(
        modifier = modifier
            .offset(x = 0.dp, y = (-8).dp)
    ) {
        // first card
        Card(
            modifier = Modifier
                .size(70.dp)
                .zIndex(1f)
                .offset(x = 0.dp, y = (0.dp)),
            shape = RoundedCornerShape(4.dp),
            backgroundColor = Color.White,
            elevation = 2.dp
        ) {
            Box(
                modifier = Modifier.background(Color.White)
                    .border(1.dp, Color.Gray.copy(alpha = 0.3f), RoundedCornerShape(4.dp)),
                contentAlignment = Alignment.Center
            ) {
            }
        }

        // second card
        Card(
            modifier = Modifier
                .size(70.dp)
                .zIndex(2f)
                .offset(x = (8.dp), y = (8.dp)),
            shape = RoundedCornerShape(4.dp),
            backgroundColor = Color.White,
            elevation = 2.dp
        ) {
            Box(
                modifier = Modifier.background(Color.White)
                    .border(1.dp, Color.Gray.copy(alpha = 0.3f), RoundedCornerShape(4.dp)),
                contentAlignment = Alignment.Center
            ) {
            }
        }

        // third card, the only one showing the number
        Card(
            modifier = Modifier
                .size(70.dp)
                .zIndex(3f)
                .offset(x = (16.dp), y = (16.dp)),
            shape = RoundedCornerShape(4.dp),
            backgroundColor = Color.White,
            elevation = 2.dp
        ) {
            Box(
                modifier = Modifier.background(Color.White)
                    .border(1.dp, Color.Gray.copy(alpha = 0.3f), RoundedCornerShape(4.dp)),
                contentAlignment = Alignment.Center
            ) {
                // The number is shown exactly as given, and nothing here shortens a long string to
                // fit the 70dp card.
                Text(
                    text = number,
                    color = Color.fromHex("#010007"),
                    style = LtTheme.typography.h3Italic
                )
            }
        }
    }
}

@Preview
@Composable
private fun MyPlanStackCardPreview() {
    // Renders the stack with a two-digit number for the design preview.
    MyPlanStackCard(
        number = "12",
    )
}
