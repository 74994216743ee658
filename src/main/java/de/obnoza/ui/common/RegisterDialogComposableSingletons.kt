/*
 * Provides the text pieces of the not-logged-in alert dialog, each a composable lambda stored in
 * an object property so dialog slots reuse one instance per piece. Strings are looked up from
 * resources at composition time, and styles and colors come from LtTheme.
 */
package de.obnoza.ui.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import de.obnoza.R
import de.obnoza.ui.theme.foundation.LtTheme

@Suppress("ObjectPropertyName")
object RegisterDialogComposableSingletons {
    /**
     * Button labels carry a RowScope receiver so they fit row-scoped slots such as button content,
     * while title and text have no receiver.
     */
    internal val confirmButtonLabel: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.not_logged_in_alert_sign_in_button_title),
            style = LtTheme.typography.copy,
            color = LtTheme.colors.plasticPink,
        )
    }

    /**
     * Shares the common_cancel string with the dismiss labels of the other dialogs.
     */
    internal val dismissButtonLabel: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.common_cancel),
            style = LtTheme.typography.copy,
            color = LtTheme.colors.plasticPink,
        )
    }

    /**
     * The title is headline2 in dark and the body in [text] is copy in darkGrey, which keeps the
     * two visually distinct.
     */
    internal val title: @Composable () -> Unit = {
        Text(
            stringResource(R.string.not_logged_in_alert_title),
            style = LtTheme.typography.headline2,
            color = LtTheme.colors.dark,
        )
    }

    internal val text: @Composable () -> Unit = {
        Text(
            stringResource(R.string.not_logged_in_alert_message),
            style = LtTheme.typography.copy,
            color = LtTheme.colors.darkGrey,
        )
    }
}
