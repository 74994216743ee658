/*
 * Shows the password reset request screen, with one email field, a submit button and a cancel
 * button, all driven by ResetPasswordViewModel. The view reads the model's viewState and redraws
 * when it changes. Typing goes to setEmail and submitting goes to resetPassword. The view never
 * decides the outcome itself: it waits for a Success event on the model's navigation flow and then
 * moves to the mail verification route for that email. While the state reports loading, both
 * buttons are disabled.
 */
package de.obnoza.view.login.resetpassword

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import de.obnoza.R
import de.obnoza.ui.button.LoadingButton
import de.obnoza.ui.button.MediumTertiaryButton
import de.obnoza.ui.input.TextInputField
import de.obnoza.ui.screen.BottomNavItem
import de.obnoza.ui.screen.ImageHeaderContainer
import de.obnoza.util.CollectFlowEffect
import org.koin.compose.viewmodel.koinViewModel

@Composable
fun ResetPasswordView(
    navController: NavHostController,
    model: ResetPasswordViewModel = koinViewModel()
) {
    // A State is collected here rather than a snapshot value, so each read of state.value below
    // ties that composable to later emissions.
    val state = model.viewState.collectAsState()

    // The handler runs for each event from model.navigation, apart from the persistent viewState,
    // so a successful reset leads to one navigation.
    de.obnoza.util.CollectFlowEffect(model.navigation) { event ->
        when (event) {
            is ResetPasswordNavigationEvent.Success -> {
                // The email comes from the event rather than from state.value.email, so the route
                // uses the address the model reports with Success.
                navController.navigate(BottomNavItem.VerifyMail.createRoute(event.email))
            }
        }
    }

    ResetPasswordScreenWrapper {

        ImageHeaderContainer(
            title = stringResource(id = R.string.password_reset_form_headline),
            backgroundImageResource = R.drawable.reset_password_background,
            message = stringResource(id = R.string.password_reset_form_message),
            showSymbol = false,
            showLogoToolbar = false,
            onBackClick = remember(navController) { { navController.navigateUp() } },
        ) {

            // error holds a string resource id. When it is null, errorText is null and isError is
            // false, so both fields follow the same value.
            TextInputField(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp),
                value = state.value.email,
                onValueChange = model::setEmail,
                placeholder = stringResource(id = R.string.password_reset_form_email_input_placeholder),
                errorText = state.value.error?.let { stringResource(id = it) },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                isError = state.value.error != null
            )

            Spacer(Modifier
                .fillMaxWidth()
                .height(32.dp))

            Column(verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalAlignment = Alignment.CenterHorizontally) {

                // Submit is disabled while loading is true, which stops a second resetPassword
                // call during a running request.
                LoadingButton(
                    modifier = Modifier.wrapContentWidth(),
                    text = stringResource(id = R.string.password_reset_form_submit_button_title),
                    onClick = remember(model) { { model.resetPassword() } },
                    loading = state.value.loading,
                    enabled = !state.value.loading
                )

                // Cancel is also disabled while loading, so the user cannot leave the screen
                // mid-request through this button.
                MediumTertiaryButton(
                    modifier = Modifier.wrapContentWidth(),
                    text = stringResource(id = R.string.password_reset_form_cancel_button_title),
                    onClick = remember(navController) { { navController.navigateUp() } },
                    enabled = !state.value.loading
                )
            }
        }
    }
}

@Composable
private fun ResetPasswordScreenWrapper(
    content: @Composable (PaddingValues) -> Unit
) {
    // The Scaffold's inner padding is handed to content as its PaddingValues argument.
    Scaffold {
        content(it)
    }
}
