/*
 * Draws the icon of one bottom navigation item, sized to a fixed 24 dp from the item's drawable
 * resource id.
 */
package de.obnoza.ui.screen

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

internal class BottomNavItemIcon(
    private val item: BottomNavItem
) {

    /**
     * As an operator invoke, an instance is called like a composable function.
     */
    @Composable
    operator fun invoke() {

        // A null contentDescription leaves the icon without a spoken label.
        Icon(
            painter = painterResource(id = item.iconResource),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
        )


    }
}
