/*
 * Shows a post-registration screen inside a Scaffold: an image header with a title and message,
 * plus two buttons. Back and the dismiss button lead to the Spot route. The primary button leads
 * to a MyPlanDate route spanning today to tomorrow. Every one of these navigations first pops the
 * whole navigation graph, so the chosen destination becomes the only back-stack entry.
 */
package de.obnoza.view.login.registrationsuccess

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
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

@Composable
fun RegistrationSuccessView(navController: NavHostController) {
    RegistrationSuccessScreenWrapper {
        ImageHeaderContainer(
            title = stringResource(R.string.travel_plan_intro_headline_lny),
            backgroundImageResource = R.drawable.logout_success,
            message = stringResource(R.string.travel_plan_intro_message_lny),
            onBackClick = {
                navController.navigate(BottomNavItem.Spot.route) {
                    // Popping up to the graph's own id with inclusive set removes every
                    // destination on the back stack, including the graph's start.
                    popUpTo(navController.graph.id) {
                        inclusive = true
                    }
                }
            },
            content = {
                Column(
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // fromDate is today and toDate is one day later. Both are formatted with
                    // ISO_LOCAL_DATE (year-month-day, no zone) from ZonedDateTime.now() in the
                    // system default zone.
                    MediumPrimaryButton(
                        stringResource(R.string.travel_plan_intro_create_plan_button_title),
                        onClick = {
                            val fromDate =
                                ZonedDateTime.now().format(DateTimeFormatter.ISO_LOCAL_DATE)
                            val toDate =
                                ZonedDateTime.now().plusDays(1)
                                    .format(DateTimeFormatter.ISO_LOCAL_DATE)
                            navController.navigate(BottomNavItem.MyPlanDate.createRoute(fromDate, toDate)) {
                                // This is the same full back-stack clear as for back, so the plan
                                // screen becomes the root.
                                popUpTo(navController.graph.id) {
                                    inclusive = true
                                }
                            }
                        },
                        modifier = Modifier
                            .wrapContentWidth()
                    )
                    // Dismiss behaves exactly like back: it goes to Spot with the stack cleared.
                    MediumSecondaryButton(
                        stringResource(R.string.travel_plan_intro_dismiss_button_title),
                        onClick = {
                            navController.navigate(BottomNavItem.Spot.route) {
                                popUpTo(navController.graph.id) {
                                    inclusive = true
                                }
                            }
                        },
                        modifier = Modifier
                            .wrapContentWidth()
                    )
                }
            },
        )
    }
}

/**
 * Passes the Scaffold's inner padding to content; the lambda in RegistrationSuccessView ignores
 * that padding and never hands it to ImageHeaderContainer.
 */
@Composable
private fun RegistrationSuccessScreenWrapper(
    content: @Composable (PaddingValues) -> Unit
) {
    Scaffold {
        content(it)
    }
}
