/*
 * Shows RegistrationSuccessView as a navigation destination and gives it the NavHostController
 * held since construction.
 */
package de.obnoza.ui.screen

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import de.obnoza.view.login.registrationsuccess.RegistrationSuccessView

internal class RegistrationSuccessDestination(
    private val navController: NavHostController
) {

    /**
     * As an AnimatedContentScope extension, this is invoked only within that scope.
     */
    @Composable
    operator fun AnimatedContentScope.invoke(it: NavBackStackEntry) {

        RegistrationSuccessView(
            navController = navController
        )


    }
}
