/*
 * Shows LogoutScreen as a navigation destination and passes it the NavHostController supplied at
 * construction.
 */
package de.obnoza.ui.screen

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import de.obnoza.view.login.logout.LogoutScreen

internal class LogoutDestination(
    private val navController: NavHostController
) {

    /**
     * The scope receiver restricts calls to inside AnimatedContentScope.
     */
    @Composable
    operator fun AnimatedContentScope.invoke(it: NavBackStackEntry) {

        LogoutScreen(
            navController = navController
        )


    }
}
