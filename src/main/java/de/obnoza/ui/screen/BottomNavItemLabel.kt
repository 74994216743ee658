/*
 * Renders the text label of one bottom navigation item in the theme's mini style, kept to one
 * line.
 */
package de.obnoza.ui.screen

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow

import de.obnoza.ui.theme.foundation.LtTheme

internal class BottomNavItemLabel(
    private val item: BottomNavItem
) {

    @Composable
    operator fun invoke() {

        // A null title emits no Text at all, so the item then shows without a label.
        item.title?.let {
            Text(
                text = stringResource(it),
                style = LtTheme.typography.mini,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }


    }
}
