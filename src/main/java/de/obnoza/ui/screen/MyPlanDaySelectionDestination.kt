/*
 * Shows the plan day selection screen with view models scoped to a caller-supplied store owner
 * instead of to this back-stack entry.
 */
package de.obnoza.ui.screen

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import de.obnoza.view.myplan.views.MyPlanDaySelectionScreen

class MyPlanDaySelectionDestination(
    private val viewModelStoreOwner: ViewModelStoreOwner,
    private val navController: NavHostController
) {

    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // Overriding the local here makes view model lookups inside the screen resolve to the
        // injected owner; without it, the navigation entry's own store would be used.
        CompositionLocalProvider(LocalViewModelStoreOwner provides viewModelStoreOwner) {
            MyPlanDaySelectionScreen(
                navController
            )
        }
    }
}
