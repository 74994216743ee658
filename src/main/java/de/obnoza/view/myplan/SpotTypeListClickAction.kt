/*
 * Opens the detail screen for a tapped list entry. The route is chosen by comparing the entry
 * type's code with the code of TOUR.
 */
package de.obnoza.view.myplan

import androidx.navigation.NavHostController

import de.obnoza.local.model.SpotData
import de.obnoza.ui.screen.BottomNavItem

class SpotTypeListClickAction(
    private val navController: NavHostController
) : (Int?, SpotData.SpotType?) -> Unit {
    override fun invoke(id: Int?, type: SpotData.SpotType?) {
        // A tour goes to TourDetail with its id, where a null id becomes 0. Any other type,
        // including null, goes to SpotDetail with the id as text, so a null id is passed as
        // "null".
        navController.navigate(
            if (type?.type == SpotData.SpotType.TOUR.type)
                BottomNavItem.TourDetail.createRoute(id ?: 0)
            else
                BottomNavItem.SpotDetail.createRoute(id.toString())
        )
    }
}
