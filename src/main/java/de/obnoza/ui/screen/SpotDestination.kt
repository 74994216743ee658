/*
 * Shows SpotScreen as a navigation destination and gives it the NavHostController received at
 * construction.
 */
package de.obnoza.ui.screen

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import de.obnoza.view.spot.SpotScreen

internal class SpotDestination(
    private val navController: NavHostController
) {

    /**
     * Invoked as instance(entry) only within an AnimatedContentScope.
     */
    @Composable
    operator fun AnimatedContentScope.invoke(it: NavBackStackEntry) {

        SpotScreen(
            navController = navController
        )


    }
}
