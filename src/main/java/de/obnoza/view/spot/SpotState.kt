/*
 * Immutable state for the spot screen, starting with ten default SpotItem entries, isLoading true,
 * no register dialog and empty district and category menus.
 */
package de.obnoza.view.spot

import de.obnoza.local.model.CategoryData
import de.obnoza.local.model.CategoryMenuData
import de.obnoza.local.model.DistrictMenuData
import de.obnoza.view.spot.model.SpotItem

data class SpotState(
    val list: List<SpotItem> = List(10) { SpotItem() },
    val isLoading: Boolean = true,
    val showRegisterDialog: Boolean = false,
    val districtMenus: List<DistrictMenuData> = emptyList(),
    val categoriesMenu: Map<CategoryMenuData, List<CategoryData>> = emptyMap()
)
