/*
 * Four singleton toolbar entries, each bound to one drawable; sealed, so a `when` over them is
 * exhaustive.
 */
package de.obnoza.ui.screen.menu.model

import de.obnoza.R

sealed class SpotMenu(override val icon: Int) : MenuItem(icon) {
  object List : SpotMenu(R.drawable.ic_list)
  object Map : SpotMenu(R.drawable.ic_map)
  object Search : SpotMenu(R.drawable.ic_search)
  object Filter : SpotMenu(R.drawable.ic_filter)
}
