/*
 * Shows a menu item as a medium primary button, with an empty label when its name is null.
 */
package de.obnoza.view.ticketmenu.item

import androidx.compose.runtime.Composable
import de.obnoza.network.model.menu.MenuItem
import de.obnoza.ui.button.MediumPrimaryButton

@Composable
internal fun TicketButtonItemView(
    item: MenuItem,
    onClick: () -> Unit,
) {
    MediumPrimaryButton(text = item.name.orEmpty(), onClick = onClick)
}
