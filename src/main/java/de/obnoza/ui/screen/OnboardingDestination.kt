/*
 * Shows OnboardingScreen as a navigation destination and passes it the NavHostController given at
 * construction.
 */
package de.obnoza.ui.screen

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import de.obnoza.view.onboarding.OnboardingScreen

internal class OnboardingDestination(
    private val navController: NavHostController
) {

    /**
     * Callable as instance(entry) only inside an AnimatedContentScope.
     */
    @Composable
    operator fun AnimatedContentScope.invoke(it: NavBackStackEntry) {

        OnboardingScreen(
            navController = navController
        )


    }
}
