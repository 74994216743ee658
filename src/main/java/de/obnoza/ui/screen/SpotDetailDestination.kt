/*
 * Shows a spot's detail screen from three route arguments and the controller.
 */
package de.obnoza.ui.screen

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import de.obnoza.view.spot.detail.SpotDetailScreen

class SpotDetailDestination(private val navController: NavHostController) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // A missing id falls back to "0"; the flag is true only for "true" in any letter case, so
        // "yes" or a missing value gives false.
        SpotDetailScreen(
            backStackEntry.arguments?.getString("arg") ?: "0",
            backStackEntry.arguments?.getString("tourId"),
            backStackEntry.arguments?.getString("isBought").toBoolean(),
            navController
        )
    }
}
