/*
 * Renders the tour map screen with the entry's string "arg" argument and the controller.
 */
package de.obnoza.ui.screen

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import de.obnoza.view.tour.detail.TourMapScreen

class TourMapDestination(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // A missing arguments bundle or "arg" key becomes an empty string, so the screen never
        // gets null.
        TourMapScreen(
            arg = entry.arguments?.getString("arg") ?: "",
            navController = navController
        )
    }
}
