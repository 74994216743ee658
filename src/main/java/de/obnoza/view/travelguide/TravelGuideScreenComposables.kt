/*
 * Defines a title composable that shows the fixed text "Travel Guide" in almost-black.
 */
package de.obnoza.view.travelguide

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

import de.obnoza.ui.theme.foundation.LtTheme

/**
 * Uses the theme's text-link typography for the title style.
 */
internal val travelGuideTitle: (@Composable () -> Unit) = {
    Text(
        text = "Travel Guide",
        color = LtTheme.colors.almostBlack,
        style = LtTheme.typography.textLink
    )
}
