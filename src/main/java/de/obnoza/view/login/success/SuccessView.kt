package de.obnoza.view.login.success

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

import de.obnoza.R
import de.obnoza.ui.button.MediumPrimaryButton
import de.obnoza.ui.button.MediumSecondaryButton
import de.obnoza.ui.screen.BottomNavItem
import de.obnoza.ui.screen.ImageHeaderContainer

/**
 * Displays the login success screen.
 *
 * This screen presents a confirmation message and provides options:
 * - To continue to a "Discover Spots" screen (`BottomNavItem.Spot`)
 * - To mark the process as "Done" and return to the "My Travel Plans" screen (`BottomNavItem.MyTravelPlan`)
 *
 * It also clears the back stack when navigating.
 *
 * @param navController The navigation controller for handling navigation actions.
 */
@Composable
fun SuccessView(navController: NavHostController) {
    SuccessScreenWrapper {
        // The header's navigation button does the same as "Done": it goes to travel plans with the
        // back stack cleared.
        ImageHeaderContainer(
            title = stringResource(R.string.login_success_headline),
            backgroundImageResource = R.drawable.login_background,
            onBackClick = {
                navController.navigate(BottomNavItem.MyTravelPlan.route) {
                    // Popping up to the graph's own id with inclusive set empties the whole back
                    // stack, so Back from the travel plans screen leaves the app rather than
                    // returning to this screen or the login flow.
                    popUpTo(navController.graph.id) {
                        inclusive = true
                    }
                }
            }) {

            // Each button keeps the width of its label, 10.dp apart and centered.
            Column(
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Navigate to the spot discovery screen.
                MediumPrimaryButton(
                    stringResource(R.string.login_success_discover_spots_button_title_lny),
                    onClick = {
                        navController.navigate(BottomNavItem.Spot.route) {
                            // The back stack is cleared here too, so the success screen and login
                            // flow cannot be reached with Back after going to spots.
                            popUpTo(navController.graph.id) {
                                inclusive = true
                            }
                        }
                    },
                    modifier = Modifier.wrapContentWidth()
                )

                // Navigate to the travel plans screen.
                MediumSecondaryButton(
                    stringResource(R.string.login_success_done_button_title),
                    onClick = {
                        navController.navigate(BottomNavItem.MyTravelPlan.route) {
                            // Same navigation as the header button, so both exits behave
                            // identically.
                            popUpTo(navController.graph.id) {
                                inclusive = true
                            }
                        }
                    },
                    modifier = Modifier.wrapContentWidth()
                )
            }
        }
    }
}

/**
 * A scaffold wrapper for the success screen layout.
 *
 * Wraps the success content inside a `Scaffold`, providing padding values and layout behavior.
 *
 * @param content The composable content to display inside the scaffold.
 */
@Composable
private fun SuccessScreenWrapper(content: @Composable (PaddingValues) -> Unit) {
    Scaffold { innerPadding ->
        content(innerPadding)
    }
}
