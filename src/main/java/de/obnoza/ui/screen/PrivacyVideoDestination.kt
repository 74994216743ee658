/*
 * Shows the privacy video view as a navigation destination; the view receives only the controller,
 * so no back-stack arguments reach it.
 */
package de.obnoza.ui.screen

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import de.obnoza.view.privacy.PrivacyVideoView

class PrivacyVideoDestination(private val navController: NavHostController) {

    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        PrivacyVideoView(navController)
    }
}
