/*
 * Shows the tour screen for its route, forwarding only the controller supplied at construction; no
 * argument is read from the back-stack entry.
 */
package de.obnoza.ui.screen

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import de.obnoza.view.tour.TourScreen

class TourDestination(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        TourScreen(navController)
    }
}
