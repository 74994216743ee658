/*
 * Navigates to the Spot bottom-navigation route on every call and passes no arguments.
 */
package de.obnoza.view.myplan

import androidx.navigation.NavHostController

import de.obnoza.ui.screen.BottomNavItem

class OpenSpotAction(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() =
        navController.navigate(BottomNavItem.Spot.route)
}
