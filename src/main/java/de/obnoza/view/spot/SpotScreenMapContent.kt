/*
 * Returns a content lambda with an AnimatedVisibilityScope receiver that draws SpotScreenMap. The
 * navigation controller, view model and tracking analytics are passed through unchanged.
 */
package de.obnoza.view.spot

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import de.obnoza.tracking.TrackingAnalytics

fun SpotScreenMapContent(
    navController: NavController,
    viewModel: SpotViewModel,
    trackingAnalytics: TrackingAnalytics
): @Composable AnimatedVisibilityScope.() -> Unit = {
    SpotScreenMap(
        navController = navController,
        viewModel = viewModel,
        trackingAnalytics = trackingAnalytics
    )
}
