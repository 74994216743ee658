package de.obnoza.view.tour

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import de.obnoza.ui.theme.foundation.LtTheme

/**
 * TourTitle - Section header component that displays the "Touren" title.
 *
 * Uses the app's design system:
 * - Typography: LtTheme.typography.textLink
 * - Colors: LtTheme.colors.almostBlack
 *
 * @see LtTheme for design system integration
 */
@Composable
fun TourTitle() {
    // The explicit color parameter takes precedence over any color carried by the textLink style.
    val myTextStyle = LtTheme.typography.textLink
    Text(
        "Touren",
        color = LtTheme.colors.almostBlack,
        style = myTextStyle,
    )
}
