/*
 * Shows the screen that confirms a logout: an image header with a back action and two buttons, one
 * leading to the spot tab and one to the login screen. Both buttons navigate only after popping
 * the whole navigation graph, so the chosen destination becomes the only entry on the back stack.
 * The header's back action only navigates up, one entry.
 */
package de.obnoza.view.login.logoutsuccess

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

@Composable
fun LogoutSuccessView(navController: NavHostController) {
    LogoutSuccessScreenWrapper {
        ImageHeaderContainer(
            title = stringResource(R.string.logout_success_headline),
            backgroundImageResource = R.drawable.logout_success,
            onBackClick = { navController.navigateUp() }
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                MediumPrimaryButton(
                    text = stringResource(R.string.logout_success_done_button_title),
                    onClick = {
                        // Clear the whole back stack so the user can't navigate back into the logged-in flow
                        navController.navigate(BottomNavItem.Spot.route) {
                            // Popping up to the graph's own id with inclusive set removes every
                            // entry, including the graph's start destination, before Spot is
                            // pushed.
                            popUpTo(navController.graph.id) {
                                inclusive = true
                            }
                        }
                    },
                    modifier = Modifier.wrapContentWidth(),
                )
                MediumSecondaryButton(
                    text = stringResource(R.string.logout_success_login_again_button_title),
                    onClick = {
                        navController.navigate(BottomNavItem.Login.route) {
                            // This is the same full reset as the done button, so after a fresh
                            // login, back navigation can't return to this screen.
                            popUpTo(navController.graph.id) {
                                inclusive = true
                            }
                        }
                    },
                    modifier = Modifier.wrapContentWidth(),
                )
            }

        }
    }
}

@Composable
private fun LogoutSuccessScreenWrapper(
    content: @Composable (PaddingValues) -> Unit
) {
    // Material scaffold with no bars; the inner padding it supplies is handed to content.
    Scaffold {
        content(it)
    }
}
