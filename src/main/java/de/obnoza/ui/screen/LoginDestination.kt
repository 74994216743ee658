/*
 * Shows LoginScreen as a navigation destination and gives it the NavHostController held by this
 * class.
 */
package de.obnoza.ui.screen

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import de.obnoza.view.login.LoginScreen

internal class LoginDestination(
    private val navController: NavHostController
) {

    /**
     * Being an AnimatedContentScope extension, it is callable only within that scope.
     */
    @Composable
    operator fun AnimatedContentScope.invoke(it: NavBackStackEntry) {

        LoginScreen(
            navController = navController
        )


    }
}
