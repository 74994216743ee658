/*
 * Supplies a title composable, stored as a lambda value of composable function type.
 */
package de.obnoza.view.tour.bundle

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import de.obnoza.R
import de.obnoza.ui.theme.foundation.LtTheme

/**
 * The text comes from a string resource, so Android picks the translation for the device locale.
 */
internal val bundleDetailTitle: (@Composable () -> Unit) = {
    Text(
        text = stringResource(id = R.string.main_tabbar_tours_title),
        color = LtTheme.colors.almostBlack,
        style = LtTheme.typography.textLink
    )
}
