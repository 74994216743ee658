/*
 * Renders the tour detail screen with the entry's "id" argument as the tour id.
 */
package de.obnoza.ui.screen

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import de.obnoza.view.tour.detail.TourDetailScreen

class TourDetailDestination(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Null only when the entry has no arguments; a missing "id" key reads as 0.
        TourDetailScreen(
            tourId = entry.arguments?.getInt("id"),
            navController = navController
        )
    }
}
