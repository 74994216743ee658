/*
 * Draws one menu item as an icon button showing the item's drawable, tinted with the theme's dark
 * color.
 */
package de.obnoza.ui.screen.menu

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import de.obnoza.ui.screen.menu.model.MenuItem
import de.obnoza.ui.theme.foundation.LtTheme

@Composable
fun MenuItemAction(menuItem: MenuItem, function: ((MenuItem) -> Unit)?) {
  // With a null callback the button still shows but a tap does nothing.
  IconButton(onClick = { function?.invoke(menuItem) },
    content = {
      Icon(painter = painterResource(menuItem.icon),
        contentDescription = null,
        tint = LtTheme.colors.dark)
    })
}
