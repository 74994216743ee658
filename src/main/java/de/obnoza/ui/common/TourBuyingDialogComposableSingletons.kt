/*
 * Provides the confirm and dismiss labels, title and message of the tour buying dialog as
 * composable lambdas, each stored once in an object property. They resolve strings from resources
 * and take styling from LtTheme when composed.
 */
package de.obnoza.ui.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import de.obnoza.R
import de.obnoza.ui.theme.foundation.LtTheme

@Suppress("ObjectPropertyName")
object TourBuyingDialogComposableSingletons {
    /**
     * The RowScope receiver limits this to row-scoped slots such as button content.
     */
    internal val confirmButtonLabel: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.tour_dialog_button_title),
            style = LtTheme.typography.copy,
            color = LtTheme.colors.plasticPink,
        )
    }

    internal val dismissButtonLabel: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.common_cancel),
            style = LtTheme.typography.copy,
            color = LtTheme.colors.plasticPink,
        )
    }

    internal val title: @Composable () -> Unit = {
        Text(
            stringResource(R.string.tour_buy_dialog_title),
            style = LtTheme.typography.headline2,
            color = LtTheme.colors.dark,
        )
    }

    /**
     * Copy in darkGrey sets the message apart from the headline2 title in dark.
     */
    internal val text: @Composable () -> Unit = {
        Text(
            stringResource(R.string.tour_dialog_message),
            style = LtTheme.typography.copy,
            color = LtTheme.colors.darkGrey,
        )
    }
}
