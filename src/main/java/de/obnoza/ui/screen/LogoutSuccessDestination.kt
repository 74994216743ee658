/*
 * Shows LogoutSuccessView as a navigation destination and gives it the NavHostController stored by
 * this class.
 */
package de.obnoza.ui.screen

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import de.obnoza.view.login.logoutsuccess.LogoutSuccessView

internal class LogoutSuccessDestination(
    private val navController: NavHostController
) {

    /**
     * An AnimatedContentScope extension, so it is invoked only from within that scope.
     */
    @Composable
    operator fun AnimatedContentScope.invoke(it: NavBackStackEntry) {

        LogoutSuccessView(
            navController = navController
        )


    }
}
