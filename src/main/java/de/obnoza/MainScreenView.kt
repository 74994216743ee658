/*
 * Root composable that owns the navigation controller and decides per destination whether the
 * bottom bar is shown. A destination listener sets the visibility flag from the route, the
 * listener is attached for as long as this composable is in the composition, and the Scaffold
 * animates the bar in and out around the navigation graph.
 */
@file:JvmName("MainActivityKt")

package de.obnoza

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import de.obnoza.ui.screen.BottomNavigation
import de.obnoza.ui.screen.NavigationGraph

@Composable
fun MainScreenView(viewModel: MainViewModel) {
    val navController = rememberNavController()
    // Starts as true, so the bar is visible until the listener reports the first destination.
    val bottomBarState = remember { mutableStateOf(true) }
    // Hides the bottom bar on these routes and shows it everywhere else.
    val listener = remember {
        NavController.OnDestinationChangedListener { _, destination, _ ->
            when (destination.route) {
                "success", "language", "forced_update",
                "registration", "logout", "travel_guide/{id}", "registration_success",
                "my_plan_day_selection", "my_plan_date/{arg1}/{arg2}", "reset_password",
                "bundle_detail/{id}", "tour_detail/{id}", "open_source", "onboarding",
                "intro", "login", "credentials", "my_plan_success",
                "spot_detail/{arg}?tourId={tourId}&isBought={isBought}", "my_plan_person", "language_switcher",
                "logout_success", "settings", "privacy_video", "verify_mail/{arg1}",
                "tour_detail_map/{arg}",
                -> bottomBarState.value = false
                else -> bottomBarState.value = true
            }
        }
    }
    // NavController calls a newly added listener right away with the current destination, if there
    // is one, so the flag is correct from the start.
    DisposableEffect(navController, listener) {
        navController.addOnDestinationChangedListener(listener)
        onDispose { navController.removeOnDestinationChangedListener(listener) }
    }
    Scaffold(
        bottomBar = {
            AnimatedVisibility(
                visible = bottomBarState.value,
            ) {
                // Gets the same controller as the graph, so both work on one back stack.
                BottomNavigation(navController)
            }
        },
        modifier = Modifier.navigationBarsPadding(),
    ) { paddingValues ->
        val modifier = Modifier.padding(
            bottom = paddingValues.calculateBottomPadding(),
        )
        // Only the bottom padding is applied, so content ends above the bottom bar while it is
        // visible.
        NavigationGraph(
            modifier = modifier,
            navController = navController,
            viewModel = viewModel,
        )
    }
}
