/*
 * Shows the language info screen when its route is reached, forwarding only the controller given
 * at construction; the back-stack entry is not read.
 */
package de.obnoza.ui.screen

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import de.obnoza.view.setting.language.LanguageInfoScreen

class LanguageInfoDestination(
    private val navController: NavHostController
    ) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        LanguageInfoScreen(navController)
    }
}
