/*
 * Navigates to the Spot bottom-navigation route on every call, which is the same destination
 * OpenSpotAction uses.
 */
package de.obnoza.view.myplan

import androidx.navigation.NavHostController

import de.obnoza.ui.screen.BottomNavItem

class OpenSpotListAction(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() =
        navController.navigate(BottomNavItem.Spot.route)
}
