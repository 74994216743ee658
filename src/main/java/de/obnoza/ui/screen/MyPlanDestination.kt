/*
 * Shows the plan screen, passing it both the navigation controller and a ViewModelStoreOwner fixed
 * when this destination is created, rather than one taken from the back-stack entry.
 */
package de.obnoza.ui.screen

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import de.obnoza.view.myplan.MyPlanScreen

class MyPlanDestination(
    private val navController: NavHostController,
    private val viewModelStoreOwner: ViewModelStoreOwner
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        MyPlanScreen(
            navController = navController,
            viewModelStoreOwner = viewModelStoreOwner
        )
    }
}
