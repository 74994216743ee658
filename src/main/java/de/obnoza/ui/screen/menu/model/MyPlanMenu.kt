/*
 * Fixed singleton toolbar entries, each bound to one drawable; sealed, so a `when` over them is
 * exhaustive.
 */
package de.obnoza.ui.screen.menu.model

import de.obnoza.R

sealed class MyPlanMenu(override val icon: Int) : MenuItem(icon) {
  object Setting : MyPlanMenu(R.drawable.ic_settings)
  object Edit : MyPlanMenu(R.drawable.ic_edit_topbar)
  object Done : MyPlanMenu(R.drawable.ic_edit_topbar_done)
}
