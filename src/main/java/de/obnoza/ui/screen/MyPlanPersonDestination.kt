/*
 * Shows the plan person form as a navigation destination; only the controller is passed, so the
 * form takes no route arguments from here.
 */
package de.obnoza.ui.screen

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import de.obnoza.view.myplan.form.MyPlanPersonView

class MyPlanPersonDestination(private val navController: NavHostController) {

    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        MyPlanPersonView(navController)
    }
}
