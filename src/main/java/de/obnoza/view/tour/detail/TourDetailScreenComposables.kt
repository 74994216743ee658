/*
 * Defines a title composable that shows the fixed text "Tour" in almost-black text-link style.
 */
package de.obnoza.view.tour.detail

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

import de.obnoza.ui.theme.foundation.LtTheme

/**
 * Same content as the tour map title.
 */
internal val tourDetailTitle: (@Composable () -> Unit) = {
    Text(
        text = "Tour",
        color = LtTheme.colors.almostBlack,
        style = LtTheme.typography.textLink
    )
}
