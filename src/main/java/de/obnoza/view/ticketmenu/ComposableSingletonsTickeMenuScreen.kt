/*
 * Keeps two composable lambdas as single shared instances: an 8 dp spacer for lazy grid items and
 * the tickets tab title text.
 */
package de.obnoza.view.ticketmenu

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import de.obnoza.R
import de.obnoza.ui.theme.foundation.LtTheme

@Suppress("unused")
object ComposableSingletonsTickeMenuScreen {
    /**
     * The LazyGridItemScope receiver means this can only be used as item content inside a lazy
     * grid.
     */
    internal val `lambda-1`: @Composable LazyGridItemScope.() -> Unit = {
        Spacer(Modifier.height(8.dp))
    }
    /**
     * String, color and text style are read at composition time, so the title follows the current
     * locale and LtTheme.
     */
    internal val `lambda-2`: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.main_tabbar_tickets_title),
            color = LtTheme.colors.almostBlack,
            style = LtTheme.typography.textLink
        )
    }
}
