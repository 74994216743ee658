package de.obnoza.ui.screen.menu.model

import de.obnoza.R

/**
 * Each entry is a singleton object, so equality checks compare identity.
 */
sealed class MyPlanMenu(override val icon: Int) : MenuItem(icon) {
  object Setting : SpotMenu(R.drawable.ic_settings)
  object Edit : SpotMenu(R.drawable.ic_edit_topbar)
  object Done : SpotMenu(R.drawable.ic_edit_topbar_done)
}
