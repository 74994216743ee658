/*
 * Shows CredentialsView as a navigation destination and hands it the NavHostController received at
 * construction.
 */
package de.obnoza.ui.screen

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import de.obnoza.view.login.credentials.CredentialsView

internal class CredentialsDestination(
    private val navController: NavHostController
) {

    /**
     * The receiver means this runs only inside an AnimatedContentScope.
     */
    @Composable
    operator fun AnimatedContentScope.invoke(it: NavBackStackEntry) {

        CredentialsView(
            navController = navController
        )


    }
}
