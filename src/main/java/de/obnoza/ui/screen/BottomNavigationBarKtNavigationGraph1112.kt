/*
 * Shows SettingsScreen as a navigation destination and gives it the NavHostController passed in at
 * construction.
 */
package de.obnoza.ui.screen

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import de.obnoza.view.setting.SettingsScreen

internal class BottomNavigationBarKtNavigationGraph1112(
    private val navController: NavHostController
) {

    /**
     * An operator extension on AnimatedContentScope, so it is called as instance(entry) inside
     * that scope.
     */
    @Composable
    operator fun AnimatedContentScope.invoke(it: NavBackStackEntry) {

        SettingsScreen(
            navController = navController
        )


    }
}
