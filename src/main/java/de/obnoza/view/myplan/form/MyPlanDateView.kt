/*
 * Shows a screen for choosing the arrival and departure dates of a plan, backed by a view model
 * that exposes both dates as observable strings. Each date appears in a read-only outlined field.
 * Tapping a field flips a boolean flag, and each recomposition turns that flag into a show or hide
 * call on the matching picker dialog. A date picked in a dialog is written to the view model,
 * which re-emits the string so the field is reformatted. The continue button asks the view model
 * to validate the dates, then either saves and moves on or shows a toast.
 */
package de.obnoza.view.myplan.form

import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.vanpra.composematerialdialogs.MaterialDialogButtons
import com.vanpra.composematerialdialogs.MaterialDialogState
import com.vanpra.composematerialdialogs.MaterialDialog
import com.vanpra.composematerialdialogs.rememberMaterialDialogState
import com.vanpra.composematerialdialogs.datetime.date.DatePickerDefaults
import com.vanpra.composematerialdialogs.datetime.date.datepicker
import de.obnoza.R
import de.obnoza.ui.button.MediumPrimaryButtonFull
import de.obnoza.ui.screen.BottomNavItem
import de.obnoza.ui.screen.ImageHeaderContainerNoTitle
import de.obnoza.ui.theme.foundation.LtTheme
import de.obnoza.view.myplan.views.TimelineNode
import de.obnoza.view.myplan.views.TimelineNodePosition
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.util.Locale

/**
 * Koin builds the view model with the incoming startDate and endDate strings as parameters, so the
 * first values shown come from the caller.
 */
@Composable
fun MyPlanDateView(
    startDate: String?,
    endDate: String?,
    navController: NavHostController,
    viewModel: MyPlanDateViewModel = koinViewModel {
        parametersOf(startDate, endDate)
    }
) {
    val context = LocalContext.current
    // Collecting the view model's date flows as Compose state makes the screen recompose when
    // either flow emits. That happens when setStartDate or setEndDate changes a date.
    val startDate: State<String?> = viewModel.startDate.collectAsState()
    val endDate: State<String?> = viewModel.endDate.collectAsState()

    // This flag holds whether the start picker should be visible. The field's click and both
    // dialog buttons toggle it, so a tap opens the dialog and either button closes it again.
    val startDateDialog = remember {
        mutableStateOf(false)
    }

    val endDateDialog = remember {
        mutableStateOf(false)
    }

    // The dialog is declared on every composition, and the flag below decides whether it shows. A
    // null date is passed as an empty string, which makes the picker open on today.
    val dateStartState = rememberMaterialDialogState()
    setupStartDateDialog(
        startDateDialog,
        dateStartState,
        viewModel,
        startDate.value ?: ""
    )

    val dateEndState = rememberMaterialDialogState()
    setupEndDateDialog(
        endDateDialog,
        dateEndState,
        viewModel,
        endDate.value ?: ""
    )

    // Visibility is synced from the flag on each recomposition, so the flag is the single source
    // of truth. The dialogs use autoDismiss = false, so they close only because a button flips the
    // flag and this branch then calls hide().
    if (startDateDialog.value) {
        dateStartState.show()
    } else {
        dateStartState.hide()
    }

    if (endDateDialog.value) {
        dateEndState.show()
    } else {
        dateEndState.hide()
    }

    // The stored dates are year-month-day strings. They are parsed to Date only so they can be
    // reformatted for display.
    val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    val firstDate = sdf.parse(startDate.value)
    val secondDate = sdf.parse(endDate.value)

    // The pattern writes the full weekday name, then day.month.year with two-digit day and month.
    // The weekday name follows the default locale, so the text depends on the device language.
    val dateStringStart = SimpleDateFormat("EEEE, dd.MM.yyyy", Locale.getDefault()).format(firstDate)
    val dateStringEnd = SimpleDateFormat("EEEE, dd.MM.yyyy", Locale.getDefault()).format(secondDate)

    MyPlanDateViewWrapper { paddingValues ->
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // The header's back action calls navigateUp, which returns to the previous destination
            // without saving the dates.
            ImageHeaderContainerNoTitle(
                title = stringResource(id = R.string.travel_plan_form_dates_headline_lny),
                backgroundImageResource = R.drawable.my_plan_person,
                icon = R.drawable.ic_plane,
                showLogoToolbar = false,
                onToolbarNavigationBack = {
                    navController.navigateUp()
                }
            )

            Spacer(modifier = Modifier.height(24.dp))

            // weight(1f) lets the timeline column take the remaining height, which pushes the
            // continue button to the bottom of the screen.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(start = 16.dp, end = 32.dp),
                horizontalAlignment = Alignment.Start
            ) {

                // The arrival and departure entries are two TimelineNode calls, passed the
                // positions FIRST and LAST.
                TimelineNode(
                    position = TimelineNodePosition.FIRST
                ) { modifierPadding ->
                    Column(
                        modifier = modifierPadding
                            .fillMaxWidth()
                            .offset(y = (-6).dp),
                        horizontalAlignment = Alignment.Start
                    ) {

                        Text(
                            text = stringResource(R.string.travel_plan_form_dates_arrival),
                            color = LtTheme.colors.plasticPink,
                            style = LtTheme.typography.h4Italic
                        )

                        Spacer(modifier = Modifier.height(4.dp))

                        // The text field is disabled, so it takes no input itself. Taps are
                        // handled by this clickable modifier, which toggles the start dialog flag.
                        val modifier = Modifier
                            .fillMaxWidth()
                            .clickable { startDateDialog.value = !startDateDialog.value }

                        // onValueChange does nothing because the text only ever comes from the
                        // view model's start date.
                        OutlinedTextField(
                            value = dateStringStart,
                            onValueChange = {},
                            modifier = modifier,
                            enabled = false,
                            textStyle = LtTheme.typography.secondaryBodyBold,
                            shape = RoundedCornerShape(12.dp),
                            colors = TextFieldDefaults.outlinedTextFieldColors(
                                textColor = LtTheme.colors.dark,
                                disabledTextColor = LtTheme.colors.dark,
                                backgroundColor = Color.Transparent,
                                focusedBorderColor = LtTheme.colors.plasticPink,
                                unfocusedBorderColor = LtTheme.colors.plasticPink,
                                disabledBorderColor = LtTheme.colors.plasticPink,
                                disabledLabelColor = LtTheme.colors.dark
                            ),
                        )
                    }
                }

                TimelineNode(
                    position = TimelineNodePosition.LAST
                ) { modifierPadding ->
                    Column(
                        modifier = modifierPadding
                            .fillMaxWidth()
                            .offset(y = (-6).dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = stringResource(R.string.travel_plan_form_dates_departure),
                            color = LtTheme.colors.plasticPink,
                            style = LtTheme.typography.h4Italic
                        )

                        Spacer(modifier = Modifier.height(4.dp))

                        // This mirrors the arrival field but toggles the end dialog flag.
                        val modifier = Modifier
                            .fillMaxWidth()
                            .clickable { endDateDialog.value = !endDateDialog.value }

                        OutlinedTextField(
                            value = dateStringEnd,
                            onValueChange = {},
                            modifier = modifier,
                            enabled = false,
                            textStyle = LtTheme.typography.secondaryBodyBold,
                            shape = RoundedCornerShape(12.dp),
                            colors = TextFieldDefaults.outlinedTextFieldColors(
                                textColor = LtTheme.colors.dark,
                                disabledTextColor = LtTheme.colors.dark,
                                backgroundColor = Color.Transparent,
                                focusedBorderColor = LtTheme.colors.plasticPink,
                                unfocusedBorderColor = LtTheme.colors.plasticPink,
                                disabledBorderColor = LtTheme.colors.plasticPink,
                                disabledLabelColor = LtTheme.colors.dark
                            ),
                        )
                    }
                }
            }

            // The message is resolved here, in composable scope, because stringResource is a
            // composable and cannot be called inside the onClick lambda.
            val errorMessage = stringResource(R.string.travel_plan_form_dates_error_end_before_start)

            // The validity rule lives in isValidDate. When it fails, nothing is saved and the user
            // stays on this screen with a long toast.
            MediumPrimaryButtonFull(
                title = stringResource(id = R.string.travel_plan_form_continue),
                onClick = {

                    if (viewModel.isValidDate()) {
                        // saveDate runs before navigate, so the view model has handled the chosen
                        // dates before the next screen opens.
                        viewModel.saveDate()
                        navController.navigate(BottomNavItem.MyPlanPerson.route)
                    } else {
                        Toast.makeText(
                            context,
                            errorMessage,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 48.dp, end = 32.dp)
            )

            Spacer(modifier = Modifier.height(32.dp))
        }
    }
}

/**
 * Wraps the content in a Material Scaffold and hands the scaffold's inner padding to the content
 * lambda.
 */
@Composable
private fun MyPlanDateViewWrapper(
    content: @Composable (PaddingValues) -> Unit
) {
    Scaffold {
        content(it)
    }
}

/**
 * This extension on the dialog's button scope gives both pickers the same OK and Cancel buttons
 * with localized labels. Each caller supplies the action for each button.
 */
@Composable
private fun MaterialDialogButtons.defaultDateTimeDialogButtons(
    onPositive: () -> Unit,
    onNegative: () -> Unit,
) {
    positiveButton(stringResource(id = R.string.common_ok), onClick = onPositive)
    negativeButton(stringResource(id = R.string.common_cancel), onClick = onNegative)
}

/**
 * Declares the start-date picker. The show and hide calls in MyPlanDateView drive it through
 * dialogState. Both buttons toggle the flag, which is true while the dialog is open, so either
 * button sets it to false and the next recomposition hides the dialog.
 */
@Composable
private fun setupStartDateDialog(
    showDialog: MutableState<Boolean>,
    dialogState: MaterialDialogState,
    model: MyPlanDateViewModel,
    startDate: String
) {
    MaterialDialog(
        dialogState = dialogState,
        autoDismiss = false,
        buttons = {
            defaultDateTimeDialogButtons(
                onPositive = {
                    showDialog.value = !showDialog.value
                },
                onNegative = {
                    showDialog.value = !showDialog.value
                }
            )
        }
    ) {
        // An empty string means no stored date, so the picker opens on today. Otherwise the string
        // must be ISO year-month-day for LocalDate.parse, which matches the pattern used for
        // display above.
        val date = if (startDate.isNotEmpty()) {
            LocalDate.parse(startDate)
        } else {
            LocalDate.now()
        }

        val colors = DatePickerDefaults.colors(
            headerBackgroundColor = LtTheme.colors.plasticPink
        )

        // The picked LocalDate goes straight to setStartDate. The visible field updates through
        // the view model's flow, not through local state.
        datepicker(
            initialDate = date,
            colors = colors,
        ) {
            model.setStartDate(it)
        }
    }
}

/**
 * Mirrors setupStartDateDialog for the departure date. It shares the same flag-toggling buttons
 * and the same empty-means-today rule.
 */
@Composable
private fun setupEndDateDialog(
    showDialog: MutableState<Boolean>,
    dialogState: MaterialDialogState,
    model: MyPlanDateViewModel,
    endDate: String
) {
    MaterialDialog(
        dialogState = dialogState,
        autoDismiss = false,
        buttons = {
            defaultDateTimeDialogButtons(
                onPositive = {
                    showDialog.value = !showDialog.value
                },
                onNegative = {
                    showDialog.value = !showDialog.value
                }
            )
        }
    ) {
        val date = if (endDate.isNotEmpty()) {
            LocalDate.parse(endDate)
        } else {
            LocalDate.now()
        }

        val colors = DatePickerDefaults.colors(
            headerBackgroundColor = LtTheme.colors.plasticPink
        )

        datepicker(
            initialDate = date,
            colors = colors,
        ) {
            // The chosen end date goes to setEndDate. Whether it comes after the start date is
            // checked only later, by isValidDate when continue is pressed.
            model.setEndDate(it)
        }
    }
}
