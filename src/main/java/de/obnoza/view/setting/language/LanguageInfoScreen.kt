/*
 * Shows an onboarding-style notice that the app language has changed, with a button to reload data
 * and a button to cancel. The UI reads a state flow from the view model and redraws when it emits.
 * Pressing reset calls fetchData, and the finishLoading flag then drives navigation. Cancel calls
 * the model's cancel method and leaves at once.
 */
package de.obnoza.view.setting.language

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import org.koin.androidx.compose.koinViewModel
import de.obnoza.R
import de.obnoza.ui.button.LoadingButton
import de.obnoza.ui.button.MediumTertiaryButton
import de.obnoza.ui.screen.BottomNavItem
import de.obnoza.ui.theme.foundation.LtTheme
import de.obnoza.view.onboarding.OnboardingContainer

/**
 * The view model comes from Koin by default, and callers may pass their own.
 */
@Composable
fun LanguageInfoScreen(navController: NavHostController, model: LanguageInfoViewModel = koinViewModel()) {
    // Reading state.value inside the composable makes every new emission recompose the screen.
    val state = model.data.collectAsState()
    // This check runs in an effect keyed on finishLoading, so navigate is called once each time
    // finishLoading becomes true rather than on every recomposition.
    LaunchedEffect(state.value.finishLoading) {
        // The effect also runs on first composition while finishLoading is still false, so this
        // guard stops an early navigation.
        if (state.value.finishLoading) {
            navController.navigate(BottomNavItem.Spot.route) {
                // Popping up to the graph's own id, inclusive, clears the whole back stack, so
                // Back cannot return to this screen.
                popUpTo(navController.graph.id) { inclusive = true }
            }
        }
    }
    OnboardingContainer(
        stringResource(R.string.language_blocker_title_changed_language),
        R.drawable.onboarding_01,
        stringResource(R.string.language_blocker_explanation_changed_language_lny)
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The loading text and its 8 dp spacer appear only while isLoading is true.
            if (state.value.isLoading) {
                Text(
                    stringResource(R.string.data_loading),
                    color = LtTheme.colors.darkGrey,
                    textAlign = TextAlign.Center,
                    style = LtTheme.typography.copy
                )
                Spacer(Modifier.height(8.dp))
            }
            LoadingButton(
                text = stringResource(R.string.language_blocker_reset_button_title),
                onClick = { model.fetchData() },
                modifier = Modifier
                    .padding(bottom = 24.dp)
                    .wrapContentWidth(),
                loading = state.value.isLoading
            )
            // This route does not wait for finishLoading. It calls cancel first, then navigates
            // with the same back-stack clearing as the effect.
            MediumTertiaryButton(
                text = stringResource(R.string.common_cancel),
                onClick = {
                    model.cancel()
                    navController.navigate(BottomNavItem.Spot.route) {
                        popUpTo(navController.graph.id) { inclusive = true }
                    }
                },
                modifier = Modifier
                    .padding(bottom = 24.dp)
                    .wrapContentWidth()
            )
        }
    }
}
