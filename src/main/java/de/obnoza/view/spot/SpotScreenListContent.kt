/*
 * Returns a content lambda with an AnimatedVisibilityScope receiver that draws SpotScreenList, so
 * the list can be passed as animated visibility content.
 */
package de.obnoza.view.spot

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavController

fun SpotScreenListContent(
    navController: NavController,
    viewModel: SpotViewModel
): @Composable AnimatedVisibilityScope.() -> Unit = {
    SpotScreenList(
        navController = navController,
        viewModel = viewModel
    )
}
