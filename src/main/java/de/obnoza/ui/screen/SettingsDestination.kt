/*
 * Shows SettingsScreen as a navigation destination and passes it the NavHostController supplied at
 * construction.
 */
package de.obnoza.ui.screen

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import de.obnoza.view.setting.SettingsScreen

internal class SettingsDestination(
    private val navController: NavHostController
) {

    /**
     * The scope receiver means this runs only inside AnimatedContentScope.
     */
    @Composable
    operator fun AnimatedContentScope.invoke(it: NavBackStackEntry) {

        SettingsScreen(
            navController = navController
        )


    }
}
