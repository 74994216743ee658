/*
 * Shows the reset password view as a navigation destination, passing the controller by name;
 * nothing is read from the back-stack entry's arguments.
 */
package de.obnoza.ui.screen

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import de.obnoza.view.login.resetpassword.ResetPasswordView

class ResetPasswordDestination(private val navController: NavHostController) {

    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        ResetPasswordView(
            navController = navController,
        )
    }
}
