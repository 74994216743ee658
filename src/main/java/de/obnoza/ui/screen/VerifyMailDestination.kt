/*
 * Shows the mail verification view, passing the first route argument as a nullable string together
 * with the controller.
 */
package de.obnoza.ui.screen

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import de.obnoza.view.login.verifymail.VerifyMailView

class VerifyMailDestination(private val navController: NavHostController) {

    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // The value is null when the entry has no arguments or no arg1 key.
        VerifyMailView(
            backStackEntry.arguments?.getString("arg1"),
            navController,
        )
    }
}
