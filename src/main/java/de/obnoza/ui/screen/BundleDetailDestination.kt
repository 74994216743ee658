/*
 * Renders the bundle detail screen, handing it the entry's "id" argument and the navigation
 * controller.
 */
package de.obnoza.ui.screen

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import de.obnoza.view.tour.bundle.BundleDetailScreen

class BundleDetailDestination(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, navBackStackEntry: NavBackStackEntry) {
        // The id is null only when the entry carries no arguments; a Bundle without an "id" key
        // yields 0 instead.
        BundleDetailScreen(
            bundleId = navBackStackEntry.arguments?.getInt("id"),
            navController = navController
        )
    }
}
