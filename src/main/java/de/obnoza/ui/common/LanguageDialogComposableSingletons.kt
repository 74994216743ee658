/*
 * Supplies the fixed text pieces of a dialog about a changed language as composable lambdas held
 * in object properties, so each slot gets the same lambda instance on every composition. Each
 * piece resolves its string with stringResource when it composes and takes its style and color
 * from LtTheme, with no parameters.
 */
package de.obnoza.ui.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import de.obnoza.R
import de.obnoza.ui.theme.foundation.LtTheme

@Suppress("ObjectPropertyName")
object LanguageDialogComposableSingletons {
    /**
     * The RowScope receiver means this can only be invoked from a row-scoped slot such as button
     * content.
     */
    internal val confirmButtonLabel: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.language_blocker_reset_button_title),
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

    /**
     * No receiver here, so this fits slots that are not row-scoped. The title uses headline2 in
     * dark, above the darkGrey body in [text].
     */
    internal val title: @Composable () -> Unit = {
        Text(
            stringResource(R.string.language_blocker_title_changed_language),
            style = LtTheme.typography.headline2,
            color = LtTheme.colors.dark,
        )
    }

    internal val text: @Composable () -> Unit = {
        Text(
            stringResource(R.string.language_blocker_explanation_changed_language_lny),
            style = LtTheme.typography.copy,
            color = LtTheme.colors.darkGrey,
        )
    }
}
