/*
 * Shows the confirmation screen after the travel plan form. It reads the dates and traveller
 * counts from MyPlanSuccessViewModel, turns them into localized text rows inside an image header,
 * and offers one button. That button first calls updateData on the model, then moves to the Spot
 * tab and clears the back stack. MyPlanSuccessViewWrapper supplies the Scaffold, and ItemRow lays
 * out each label and value pair.
 */
package de.obnoza.view.myplan.form

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.PaddingValues
import androidx.navigation.NavController
import de.obnoza.R
import de.obnoza.ui.button.MediumPrimaryButton
import de.obnoza.ui.screen.BottomNavItem
import de.obnoza.ui.screen.ImageHeaderContainer
import de.obnoza.ui.theme.foundation.LtTheme
import org.koin.androidx.compose.koinViewModel
import java.text.DateFormat
import java.text.SimpleDateFormat

@Composable
fun MyPlanSuccessView(navController: NavController, model: MyPlanSuccessViewModel = koinViewModel()) {
    MyPlanSuccessViewWrapper {
        ImageHeaderContainer(
            stringResource(id = R.string.travel_plan_form_success_title),
            R.drawable.login_background,
            onBackClick = { navController.navigateUp() }) {
            // A count of exactly one picks a string with no format argument. Any other count, zero
            // included, is passed into the formatted string.
            val adultsString = if (model.adultsData == 1) {
                stringResource(id = R.string.travel_plan_form_success_people_no_children)
            } else {
                stringResource(id = R.string.travel_plan_form_success_people_children,
                    model.adultsData)
            }
            // Zero children gives an empty string, so the people row then holds only the adults
            // text followed by a trailing space.
            val childrenString = when (model.children) {
                0 -> {
                    ""
                }
                1 -> {
                    stringResource(id = R.string.travel_plan_form_success_children)
                }
                else -> {
                    stringResource(id = R.string.travel_plan_form_success_more_children,
                        model.children)
                }
            }

            // Both model dates must be in yyyy-MM-dd form, or parse throws ParseException. Each
            // date is re-formatted in the device locale's short date style, and the two are joined
            // with " - ".
            val duration = DateFormat.getDateInstance(DateFormat.SHORT)
                .format(SimpleDateFormat("yyyy-MM-dd").parse(model.startDate)) + " - " +
                    DateFormat.getDateInstance(DateFormat.SHORT)
                        .format(SimpleDateFormat("yyyy-MM-dd").parse(model.endDate))
            ItemRow(stringResource(id = R.string.travel_plan_form_success_duration), duration)
            ItemRow(stringResource(id = R.string.travel_plan_form_success_people),
                "$adultsString $childrenString")

            Spacer(modifier = Modifier.height(16.dp))

            Row(modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.Top) {
                // The model is updated before navigation starts, so updateData runs while this
                // screen's model is still in scope.
                MediumPrimaryButton(stringResource(R.string.travel_plan_form_success_button_title),
                    onClick = {
                        model.updateData()
                        navController.navigate(BottomNavItem.Spot.route) {
                            // Popping up to the root graph id inclusively empties the whole back
                            // stack, so pressing back on the Spot screen does not return to this
                            // form.
                            popUpTo(navController.graph.id) {
                                inclusive = true
                            }
                        }
                    })
            }
        }
    }
}

@Composable
private fun MyPlanSuccessViewWrapper(content: @Composable (PaddingValues) -> Unit) {
    // The content lambda receives the Scaffold's inner padding values.
    Scaffold {
        content(it)
    }
}

@Composable
fun ItemRow(title: String, value: String) {
    // The title and value sit side by side, centred as a group, with a 4dp gap between them and
    // 16dp padding on each side.
    Row(modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top)
    {
        Text(text = title, color = LtTheme.colors.dark, style = LtTheme.typography.copy)
        Spacer(modifier = Modifier.width(4.dp))
        Text(text = value, color = LtTheme.colors.dark, style = LtTheme.typography.copy)
    }
}
