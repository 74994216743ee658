/*
 * Sealed toolbar entries: one fixed, one built from state.
 */
package de.obnoza.ui.screen.menu.model

import de.obnoza.R

sealed class SpotDetail(override val icon: Int) : MenuItem(icon) {
  /**
   * isFav true picks ic_liked, false picks ic_liked_no.
   */
  data class FavSpot(val isFav: Boolean) :
    SpotDetail(if (isFav) R.drawable.ic_liked else R.drawable.ic_liked_no)

  object Ticket : SpotDetail(R.drawable.ic_tickets)
}
