/*
 * Renders every item as an icon button in list order, all sharing one click callback.
 */
package de.obnoza.ui.screen.menu

import androidx.compose.runtime.Composable
import de.obnoza.ui.screen.menu.model.MenuItem

@Composable
fun ToolbarMenu(menuItems: List<MenuItem>, function: ((MenuItem) -> Unit)?) {
  menuItems.forEach { item: MenuItem ->
    MenuItemAction(item, function)
  }
}
