/*
 * Renders the email-and-password login screen and connects it to CredentialsViewModel.
 * CredentialsView collects the model's view state and redraws the inputs, buttons and error dialog
 * from it, while typing and button taps call back into the model. One-off navigation requests come
 * from the model on a separate flow and are turned into route changes, while the reset-password
 * and registration buttons navigate directly. CredentialsScreenWrapper supplies the Scaffold and
 * transparent toolbar and hands the content a padding that includes extra horizontal space.
 */
package de.obnoza.view.login.credentials

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.AlertDialog
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import de.obnoza.R
import de.obnoza.ui.button.LoadingButton
import de.obnoza.ui.button.MediumTertiaryButton
import de.obnoza.ui.input.PasswordInputField
import de.obnoza.ui.input.TextInputField
import de.obnoza.ui.screen.BottomNavItem
import de.obnoza.ui.screen.Toolbar
import de.obnoza.ui.theme.foundation.LtTheme
import de.obnoza.ui.util.plus
import de.obnoza.util.CollectFlowEffect
import org.koin.androidx.compose.koinViewModel

@Composable
fun CredentialsView(
    navController: NavHostController,
    model: CredentialsViewModel = koinViewModel()
) {
    // Delegating with by means each new emission of viewState recomposes every part below that
    // reads username, password, the error fields or loading.
    val viewState by model.viewState.collectAsState()
    // Navigation comes from its own flow rather than from viewState, so a Success event is handled
    // as a single action instead of a state the screen would see again on every recomposition.
    de.obnoza.util.CollectFlowEffect(model.navigation) { navigationEvent ->
        when (navigationEvent) {
            CredentialsNavigationEvent.Success -> navController.navigate(BottomNavItem.Success.route)
        }
    }
    // The list state is remembered so it survives recomposition; it is only passed on to the
    // toolbar, since this screen itself contains no lazy list.
    val lazyListState = rememberLazyListState()
    CredentialsScreenWrapper(
        lazyListState = lazyListState,
        onToolbarNavigationBack = {
            navController.navigateUp()
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // This inner column keeps the headline and both inputs together at the top, while the
            // button column below takes the rest of the height.
            Column {
                Text(
                    text = stringResource(R.string.login_headline),
                    modifier = Modifier
                        .padding(top = 32.dp)
                        .fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = LtTheme.typography.headline2
                )

                Spacer(modifier = Modifier.height(60.dp))

                // The field shows viewState.username but sends edits to setEmail. emailError is a
                // string resource id, so it is resolved here, and a null id means no error text
                // and isError false.
                TextInputField(
                    value = viewState.username,
                    onValueChange = model::setEmail,
                    placeholder = stringResource(id = R.string.registration_email_input),
                    errorText = viewState.emailError?.let { stringResource(id = it) },
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Email
                    ),
                    enabled = true,
                    maxLines = 1,
                    isError = viewState.emailError != null
                )

                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(24.dp)
                )

                // This field follows the same pattern as the email field: passwordError is a
                // resource id resolved to text, and it is null when there is no error.
                PasswordInputField(
                    value = viewState.password,
                    onValueChange = model::setPassword,
                    placeholder = stringResource(R.string.login_password),
                    errorText = viewState.passwordError?.let { stringResource(id = it) },
                    isError = viewState.passwordError != null
                )

                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(24.dp)
                )
            }

            // weight(1f, true) makes this column fill all the vertical space left after the
            // headline and inputs, and its buttons are centered horizontally with 10dp between
            // them.
            Column(
                modifier = Modifier.fillMaxWidth().weight(1f, true),
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                MediumTertiaryButton(
                    text = stringResource(R.string.login_reset_password_button_title),
                    onClick = {
                        navController.navigate(BottomNavItem.ResetPassword.route)
                    },
                    modifier = Modifier.wrapContentWidth()
                )

                // While loading is true the button is disabled and shows its loading state, so
                // repeated taps cannot start another login during a running request.
                LoadingButton(
                    text = stringResource(R.string.login_login_button_title),
                    onClick = {
                        model.login()
                    },
                    modifier = Modifier.wrapContentWidth(),
                    enabled = !viewState.loading,
                    loading = viewState.loading
                )

                MediumTertiaryButton(
                    text = stringResource(R.string.login_register_button_title),
                    onClick = {
                        navController.navigate(BottomNavItem.Registration.route)
                    },
                    modifier = Modifier.wrapContentWidth()
                )
            }

            // The dialog appears only when generalError has non-whitespace text. For example,
            // null, "" and "  " all keep it hidden.
            if (viewState.generalError.isNullOrBlank().not()) {
                // Dismissing the dialog and pressing OK both call clearErrorState. The dialog
                // stays on screen as long as generalError remains non-blank.
                AlertDialog(
                    onDismissRequest = {
                        model.clearErrorState()
                    },
                    confirmButton = {
                        TextButton(
                            onClick = {
                                model.clearErrorState()
                            }
                        ) {
                            Text(stringResource(id = R.string.common_ok))
                        }
                    },
                    title = {
                        Text(text = stringResource(id = R.string.common_unknown_error))
                    },
                    text = {
                        Text(
                            text = (viewState.generalError ?: "").ifEmpty {
                                stringResource(R.string.common_unknown_error)
                            },
                            color = LtTheme.colors.darkGrey,
                            style = LtTheme.typography.copy
                        )
                    }
                )
            }
        }
    }
}

/**
 * Wraps the screen content in a Scaffold whose top bar is the shared Toolbar with a transparent
 * background and a back action.
 */
@Composable
private fun CredentialsScreenWrapper(
    lazyListState: LazyListState,
    onToolbarNavigationBack: () -> Unit,
    content: @Composable (PaddingValues) -> Unit
) {
    // statusBarsPadding keeps the toolbar below the system status bar. The Scaffold's inner
    // padding is combined with 16dp horizontal padding through the project's plus operator before
    // it is passed to content.
    Scaffold(
        modifier = Modifier.statusBarsPadding(),
        topBar = {
            Toolbar(
                lazyListState,
                onToolbarNavigationBack = onToolbarNavigationBack,
                backgroundColor = Color.Transparent
            ) {
            }
        },
        content = {
            val contentPadding = it + PaddingValues(horizontal = 16.dp)

            content(contentPadding)
        }
    )
}
