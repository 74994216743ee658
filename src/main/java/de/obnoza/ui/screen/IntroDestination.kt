/*
 * Shows the intro screen for a navigation entry, passing along only the controller supplied at
 * construction; nothing is read from the entry.
 */
package de.obnoza.ui.screen

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import de.obnoza.view.intro.IntroScreen

class IntroDestination(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        IntroScreen(navController)
    }
}
