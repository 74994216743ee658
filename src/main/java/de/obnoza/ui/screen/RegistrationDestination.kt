/*
 * Shows RegistrationView as a navigation destination and passes it the NavHostController received
 * at construction.
 */
package de.obnoza.ui.screen

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import de.obnoza.view.login.registration.RegistrationView

internal class RegistrationDestination(
    private val navController: NavHostController
) {

    /**
     * The AnimatedContentScope receiver limits calls to inside that scope.
     */
    @Composable
    operator fun AnimatedContentScope.invoke(it: NavBackStackEntry) {

        RegistrationView(
            navController = navController
        )


    }
}
