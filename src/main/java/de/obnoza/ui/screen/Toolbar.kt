/*
 * Builds a Material top app bar whose elevation follows the scroll of a lazy list, so it lies flat
 * while the list sits at its start and shows a shadow once content scrolls under it. The back
 * button and the menu appear only when their callback or items are given. Reading the list state
 * during composition makes the bar recompose as the list scrolls.
 */
package de.obnoza.ui.screen

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import de.obnoza.R
import de.obnoza.ui.screen.menu.ToolbarMenu
import de.obnoza.ui.screen.menu.model.MenuItem
import de.obnoza.ui.theme.foundation.LtTheme
import kotlin.comparisons.minOf

/**
 * Composable for app toolbar with back navigation button on its left and ToolbarMenu on its right.
 */
@Composable
fun Toolbar(
    lazyListState: LazyListState,
    modifier: Modifier = Modifier,
    onToolbarNavigationBack: (() -> Unit)? = null,
    menuItems: List<MenuItem>? = null,
    onActionClick: ((MenuItem) -> Unit)? = null,
    backgroundColor: Color = Color.Transparent,
    backIconColor: Color = LtTheme.colors.almostBlack,
    content: @Composable () -> Unit
) {
    TopAppBar(
        elevation = getElevation(lazyListState).dp,
        modifier = modifier,
        title = content,
        navigationIcon = onToolbarNavigationBack?.let {
            {
                // Inside let the callback is known non-null; a null callback leaves the navigation
                // slot empty.
                IconButton(onClick = onToolbarNavigationBack) {
                    Icon(painter = painterResource(id = R.drawable.ic_back), tint = backIconColor, contentDescription = null)
                }
            }
        },
        actions = {
            menuItems?.let {
                // The possibly null click handler is passed through unchanged.
                ToolbarMenu(menuItems = it, function = onActionClick)
            }
        },
        backgroundColor = backgroundColor
    )
}

/**
 * Calculates the toolbar's elevation value so that it has no elevation shown at the beginning of the list.
 */
private fun getElevation(lazyListState: LazyListState): Float {
    // The scroll offset only stands in for elevation while the first item is still at the top.
    return if (lazyListState.firstVisibleItemIndex == 0) {
        // The pixel offset is read as dp and capped at the default, so offset 2 gives 2dp, while
        // offset 40 gives the default elevation.
        minOf(lazyListState.firstVisibleItemScrollOffset.dp, AppBarDefaults.TopAppBarElevation).value
    } else {
        // Past the first item the bar always keeps the full default elevation.
        AppBarDefaults.TopAppBarElevation.value
    }
}
