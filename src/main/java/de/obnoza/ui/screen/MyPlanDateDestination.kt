/*
 * Shows the plan date form as a navigation destination, passing two string route arguments and the
 * controller.
 */
package de.obnoza.ui.screen

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import de.obnoza.view.myplan.form.MyPlanDateView

class MyPlanDateDestination(private val navController: NavHostController) {

    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // Each value is null when the entry carries no arguments or lacks that key.
        MyPlanDateView(
            backStackEntry.arguments?.getString("arg1"),
            backStackEntry.arguments?.getString("arg2"),
            navController
        )
    }
}
