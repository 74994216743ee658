/*
 * Renders the travel plan form step where the user sets how many adults and children travel,
 * reading them from the view model's state. Each row's minus and plus buttons call dec and inc on
 * that group's CountersModel, and the count is shown again when the state emits. The done button
 * checks that at least one person is chosen. It then hands both models to updateData with a
 * navigation callback that opens the success screen.
 */
package de.obnoza.view.myplan.form

import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Remove
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import de.obnoza.R
import de.obnoza.ui.button.MediumPrimaryButtonFull
import de.obnoza.ui.screen.BottomNavItem
import de.obnoza.ui.screen.ImageHeaderContainerNoTitle
import de.obnoza.ui.theme.foundation.LtTheme
import org.koin.androidx.compose.koinViewModel

@Composable
fun MyPlanPersonView(
    navController: NavController,
    model: MyPlanPersonViewModel = koinViewModel(),
) {
    // Calling collectAsState without an initial value means getViewState exposes a StateFlow, so
    // every emitted state recomposes this screen with fresh counts and loading flag.
    val state = model.getViewState().collectAsState()
    val adults = state.value.adults
    val children = state.value.children
    val loading = state.value.loading

    val context = LocalContext.current

    // The wrapper's Scaffold supplies PaddingValues, but this lambda does not read them.
    MyPlanPersonViewWrapper {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            ImageHeaderContainerNoTitle(
                title = stringResource(R.string.travel_plan_form_people_headline),
                backgroundImageResource = R.drawable.my_plan_person,
                icon = R.drawable.ic_persons,
                showLogoToolbar = false,
                onToolbarNavigationBack = { navController.navigateUp() }
            )
            Spacer(Modifier.height(24.dp))
            // A weight of 1 with fill set to false lets this column take at most the leftover
            // height without stretching. The done button therefore stays directly below the
            // counters instead of being pushed to the bottom.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f, false)
                    .padding(start = 32.dp, end = 32.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // The count is passed both as the plain counter value and as the model. The text
                // reads the number, while the buttons act on the model.
                Counters(
                    title = stringResource(R.string.travel_plan_form_people_adults),
                    count = adults.counter,
                    model = adults,
                    isLoading = loading
                )
                Spacer(Modifier.height(16.dp))
                Counters(
                    title = stringResource(R.string.travel_plan_form_people_children),
                    count = children.counter,
                    model = children,
                    isLoading = loading
                )
            }
            // Both counts are checked before updateData runs. With zero adults and zero children,
            // only a long toast appears and nothing is sent or navigated. For example, 0 adults
            // and 1 child passes the check.
            MediumPrimaryButtonFull(
                title = stringResource(R.string.login_success_done_button_title),
                onClick = {
                    if (adults.counter == 0 && children.counter == 0) {
                        Toast.makeText(
                            context,
                            "Bitte geben Sie mindestens eine Person an.",
                            Toast.LENGTH_LONG
                        ).show()
                    } else {
                        // The view model receives the navigation as a callback instead of it
                        // running here. So the screen only moves on when updateData invokes
                        // onNavigate.
                        model.updateData(
                            adults = adults,
                            children = children,
                            onNavigate = { navController.navigate("my_plan_success") {
                                // Popping up to the graph's own id with inclusive set clears the
                                // whole back stack, so pressing back on the success screen does
                                // not return to this form.
                                popUpTo(navController.graph.id) {
                                    inclusive = true
                                }
                            } }
                        )
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 48.dp, end = 32.dp)
            )
            Spacer(Modifier.height(32.dp))
        }
    }
}

@Composable
private fun MyPlanPersonViewWrapper(
    content: @Composable (PaddingValues) -> Unit
) {
    // Scaffold gives the screen its surface and passes its inner padding on to the content lambda.
    Scaffold {
        content(it)
    }
}

/**
 * Lays out one labelled counter row: a minus button, the number or a spinner, and a plus button.
 * The isLoading flag decides only what fills the middle slot.
 */
@Composable
fun Counters(title: String, count: Int, model: CountersModel, isLoading: Boolean) {
    Column(
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .padding(horizontal = 16.dp)
    ) {
        Text(
            text = title,
            color = LtTheme.colors.plasticPink,
            style = LtTheme.typography.h4Italic
        )
        Spacer(Modifier.height(4.dp))
        // The clip is applied after the border with the same 8dp shape. This rounds the outer
        // corners of the square pink buttons so they match the rounded outline.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .border(1.dp, LtTheme.colors.plasticPink, RoundedCornerShape(8.dp))
                .clip(RoundedCornerShape(8.dp))
            ,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            CounterButton(
                Icons.Default.Remove,
                onClick = { model.dec() },
            )
            // While loading, a progress indicator takes the number's place. It sits in a weighted
            // row so the two buttons keep their positions at the row's ends.
            if (isLoading) {
                Row(
                    modifier = Modifier.weight(1f, true),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    CircularProgressIndicator()
                }
            } else {
                // Weight 1 with fill set to true makes the number take all width between the two
                // fixed-size buttons. Centring the text then puts it midway between them.
                Text(
                    count.toString(),
                    modifier = Modifier
                        .weight(1f, true),
                    color = LtTheme.colors.dark,
                    textAlign = TextAlign.Center,
                    style = LtTheme.typography.h4
                )
            }
            CounterButton(
                Icons.Default.Add,
                onClick = { model.inc() }
            )
        }
    }
}

@Composable
fun CounterButton(image: ImageVector, onClick: () -> Unit) {
    // Each button is a fixed 63dp pink square, and clickable is applied to the whole box, so the
    // full square responds to taps. The box centres the icon.
    Box(
        modifier = Modifier
            .size(63.dp)
            .background(LtTheme.colors.plasticPink)
            .clickable(onClick = onClick)
            ,
        contentAlignment = Alignment.Center

    ) {
        // The icon is tinted white against the pink background, and contentDescription is null.
        Image(image, contentDescription = null, colorFilter = ColorFilter.tint(LtTheme.colors.white))
    }
}
