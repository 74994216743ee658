/*
 * Holds the confirm label and title of an error message dialog as composable lambdas kept in
 * object properties.
 */
package de.obnoza.ui.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import de.obnoza.ui.theme.foundation.LtTheme

@Suppress("ObjectPropertyName")
object MessageDialogComposableSingletons {
    /**
     * Both texts in this object are literals rather than string resources, so they stay the same
     * whatever the device locale.
     */
    internal val confirmButtonLabel: @Composable RowScope.() -> Unit = {
        Text(
            "Ok",
            style = LtTheme.typography.copy,
            color = LtTheme.colors.plasticPink,
        )
    }

    internal val title: @Composable () -> Unit = {
        Text(
            "Es ist ein Fehler aufgetreten.",
            style = LtTheme.typography.headline2,
            color = LtTheme.colors.dark,
        )
    }
}
