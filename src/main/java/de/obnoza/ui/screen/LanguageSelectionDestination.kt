/*
 * Renders the language selection screen as a navigation destination, handing it the shared
 * controller so the screen can navigate onward or back.
 */
package de.obnoza.ui.screen

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import de.obnoza.view.setting.language.LanguageSelectionScreen

class LanguageSelectionDestination(private val navController: NavHostController) {

    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        LanguageSelectionScreen(navController)
    }
}
