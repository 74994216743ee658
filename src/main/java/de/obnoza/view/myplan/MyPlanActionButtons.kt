/*
 * Renders two full-width buttons stacked in a centered column: one calls deleteItems on the view
 * model, the other shows how many list entries are checked and navigates to the day-selection
 * route. Both buttons share the view model, navigation controller and state holder given at
 * construction. The count is read from the state's value during composition, so it updates
 * whenever the state's newList changes.
 */
package de.obnoza.view.myplan

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

import de.obnoza.R
import de.obnoza.ui.button.MediumPrimaryButtonFull
import de.obnoza.ui.button.MediumTertiaryPinkOutlineButton
import de.obnoza.ui.screen.BottomNavItem

/**
 * Holds its collaborators as fields and is drawn by calling the instance as a composable function.
 */
internal class MyPlanActionButtons(
    private val viewModel: MyPlanViewModel,
    private val navController: NavHostController,
    private val stateDelegate: State<MyPlanViewModel.ViewState>,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedVisibilityScope,
    ) {
            // Local copies of the fields; the state holder is read through .value below so that
            // composition tracks it.
            val viewModel = viewModel
            val navController = navController
            val state = stateDelegate

                // The 16dp spacer separates the two buttons inside this column.
                Column(
                    modifier = Modifier
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    MediumTertiaryPinkOutlineButton(
                        text = stringResource(R.string.travel_plan_delete_spots_button_title),
                        onClick = {
                            viewModel.deleteItems()
                        },
                        modifier = Modifier.fillMaxWidth(),
                        leadingIcon = painterResource(R.drawable.ic_trash)
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    // The count adds checked unsorted entries to checked sorted entries. An entry
                    // whose item is null counts as unchecked, because a null isChecked is not
                    // equal to true. For example, two checked unsorted entries and one checked
                    // sorted entry give "Auswahl (3) neu einplanen ...". The click goes to the
                    // day-selection route and passes no arguments.
                    MediumPrimaryButtonFull(
                        title = "Auswahl (${state.value.newList.filterIsInstance<MyPLanListType.UnsortedType>().filter { item ->
                            item.unsortedItem?.isChecked == true
                        }.size + state.value.newList.filterIsInstance<MyPLanListType.SortedType>().filter { item ->
                            item.sortedItem?.isChecked == true
                        }.size}) neu einplanen ...",
                        onClick = {
                            navController.navigate(BottomNavItem.MyPlanDaySelection.route)
                        },
                        modifier = Modifier.fillMaxWidth(),
                        icon = painterResource(R.drawable.ic_drop)
                    )
                }
            }
        }
