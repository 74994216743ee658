/*
 * Shows the travel guide screen for an integer id taken from the route arguments.
 */
package de.obnoza.ui.screen

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import de.obnoza.view.travelguide.TravelGuideScreen

class TravelGuideDestination(private val navController: NavHostController) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // getInt yields 0 when the key is absent, but the id is null when the entry has no
        // arguments at all.
        TravelGuideScreen(backStackEntry.arguments?.getInt("id"), navController)
    }
}
