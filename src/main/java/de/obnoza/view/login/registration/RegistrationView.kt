/*
 * Builds the account registration form from a view model's state. The screen reads values,
 * per-field error resource ids, a privacy error string and loading and checkbox flags from one
 * state flow, and sends each edit back through the model's setters. A separate navigation flow
 * moves to the registration-success route. A non-null unknown error shows a dialog until the model
 * clears it. The create button is disabled while loading, so a second tap cannot start another
 * request during one. A private wrapper supplies a scaffold with a transparent toolbar whose back
 * action navigates up.
 */
package de.obnoza.view.login.registration

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Checkbox
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import de.obnoza.R
import de.obnoza.ui.button.LoadingButton
import de.obnoza.ui.common.MessageDialog
import de.obnoza.ui.input.PasswordInputField
import de.obnoza.ui.input.TextInputField
import de.obnoza.ui.screen.BottomNavItem
import de.obnoza.ui.screen.Toolbar
import de.obnoza.ui.theme.foundation.LtTheme
import de.obnoza.ui.util.plus
import de.obnoza.util.CollectFlowEffect
import de.obnoza.util.openBrowser
import org.koin.androidx.compose.koinViewModel

/**
 * The model comes from Koin unless the caller passes one, which lets a preview or test supply its
 * own instance.
 */
@Composable
fun RegistrationView(
    navController: NavHostController,
    model: RegistrationViewModel = koinViewModel()
) {
    // Height in dp, not physical pixels: a 700 dp screen at density 2.75 stays 700, which is under
    // the 800 checked below.
    val screenHeight = LocalConfiguration.current.screenHeightDp
    // Every new state recomposes the screen, so each field shows the value and error from the same
    // latest snapshot.
    val state by model.viewState.collectAsState()
    // Read here because the privacy-text click handler runs outside composition, where
    // LocalContext cannot be read.
    val context = LocalContext.current

    // Navigation arrives as events on their own flow rather than as view state, so a Success event
    // pushes the success route from a flow collector.
    de.obnoza.util.CollectFlowEffect(model.navigation) {
        when (it) {
            RegistrationNavigationEvent.Success -> navController.navigate(BottomNavItem.RegistrationSuccess.route)
        }
    }

    // A null error shows no dialog, and an empty message falls back to the generic unknown-error
    // text. Dismissing asks the model to clear the error state.
    state.unknownError?.let {
        MessageDialog(
            message = it.ifEmpty { stringResource(R.string.common_unknown_error) },
            onDismiss = { model.clearErrorState() }
        )
    }

    // Remembered across recompositions and handed only to the toolbar.
    val listState: LazyListState = rememberLazyListState()
    RegistrationScreenWrapper(
        lazyListState = listState,
        onToolbarNavigationBack = { navController.navigateUp() }
    ) { padding ->
        Column(
            modifier = Modifier.padding(padding),
            content = {
                Column {
                    // The headline has a fixed 32 dp top margin, and the screen-height spacer
                    // below it sets the rest of the gap above the fields.
                    Text(
                        modifier = Modifier
                            .padding(top = 32.dp)
                            .fillMaxWidth(),
                        text = stringResource(R.string.registration_headline),
                        style = LtTheme.typography.headline2,
                        textAlign = TextAlign.Center
                    )

                    // Screens taller than 800 dp get the 60 dp gap, smaller ones 16 dp.
                    Spacer(Modifier.height(if (screenHeight > 800) 60.dp else 16.dp))
                    // Username input
                    TextInputField(
                        value = state.username,
                        onValueChange = model::setUsername,
                        placeholder = stringResource(R.string.registration_username_input),
                        errorText = state.usernameError?.let { stringResource(it) },
                        singleLine = true,
                        maxLines = 1,
                        isError = state.usernameError != null
                    )
                    // The username error is a string resource id, resolved only when non-null.
                    // errorText and isError come from the same null check, so they always agree.
                    Spacer(Modifier.height(24.dp))

                    // Email input
                    TextInputField(
                        value = state.email,
                        onValueChange = model::setEmail,
                        placeholder = stringResource(R.string.registration_email_input),
                        errorText = state.emailError?.let { stringResource(it) },
                        singleLine = true,
                        maxLines = 1,
                        isError = state.emailError != null,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email)
                    )
                    // The email field differs from the username field only by requesting an email
                    // keyboard.
                    Spacer(Modifier.height(24.dp))

                    // Password input
                    PasswordInputField(
                        value = state.password,
                        onValueChange = model::setPassword,
                        placeholder = stringResource(R.string.registration_password_input),
                        errorText = state.passwordError?.let { stringResource(it) },
                        isError = state.passwordError != null
                    )

                    // The password field follows the same rule: a null passwordError means no
                    // error text and no error styling.
                    Spacer(Modifier.height(24.dp))

                    // Privacy-policy confirmation checkbox
                    val annotatedString = buildAnnotatedString {
                        // The sentence is built from three resource parts. Only part two is
                        // coloured, but the annotation opened below covers parts two and three.
                        append(stringResource(R.string.registration_privacy_policy_confirm_1))
                        // This tag must match the tag queried in the click handler, or taps on the
                        // link find no annotation.
                        pushStringAnnotation(
                            tag = "Datenschutzerklärung",
                            annotation = stringResource(R.string.privacy_url)
                        )
                        withStyle(SpanStyle(color = LtTheme.colors.boyzone)) {
                            append(stringResource(R.string.registration_privacy_policy_confirm_2))
                        }
                        append(stringResource(R.string.registration_privacy_policy_confirm_3))
                        // pop closes the annotation after part three, not after the coloured text,
                        // so tapping the trailing text also opens the privacy URL.
                        pop()
                    }
                    // The checkbox and the text are separate controls, so tapping the text never
                    // toggles the checkbox.
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        // The checked state comes only from the model. If setChecked does not
                        // update hasPrivacyChecked, the box will not change.
                        Checkbox(
                            checked = state.hasPrivacyChecked,
                            onCheckedChange = {
                                model.setChecked(it)
                            },
                        )
                        // onClick receives the tapped character offset. A range from offset to
                        // offset returns the annotations covering that character. A tap in part
                        // one returns an empty list, and nothing opens.
                        ClickableText(
                            onClick = { offset ->
                                annotatedString
                                    .getStringAnnotations(tag = "Datenschutzerklärung", start = offset, end = offset)
                                    .firstOrNull()?.let { string ->
                                        context.openBrowser(string.item)
                                    }
                            },
                            text = annotatedString,
                            style = LtTheme.typography.copy  // copy
                        )
                    }
                    // This 4 dp gap separates the checkbox row from the privacy error text below
                    // it.
                    Spacer(Modifier.fillMaxWidth().height(4.dp))
                    // Unlike the field errors, this is a plain string rather than a resource id.
                    // Both null and empty hide the text.
                    state.privacyError?.let { error ->
                        if (error.isNotEmpty()) {
                            Text(
                                modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth(),
                                text = error,
                                color = LtTheme.colors.plasticPink, // plasticPink
                                style = LtTheme.typography.copy  // copy
                            )
                        }
                    }
                }
                Column(
                    modifier = Modifier.fillMaxWidth().weight(1f),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                    content = {
                        LoadingButton(
                            text = stringResource(R.string.registration_create_account_button_title),
                            enabled = !state.loading,
                            loading = state.loading,
                            onClick = { model.login() },
                            modifier = Modifier.wrapContentWidth()
                        )
                    }
                )
            }
        )
    }

}

/**
 * Keeps the scaffold and toolbar setup out of the form, and passes the form the padding it must
 * apply.
 */
@Composable
private fun RegistrationScreenWrapper(
    lazyListState: LazyListState,
    onToolbarNavigationBack: () -> Unit,
    content: @Composable (PaddingValues) -> Unit
) {
    // statusBarsPadding keeps the toolbar below the status bar. The form receives the scaffold's
    // inner padding plus 16 dp on each horizontal side.
    Scaffold(
        modifier = Modifier.statusBarsPadding(),
        topBar = {
            Toolbar(
                lazyListState = lazyListState,
                onToolbarNavigationBack = onToolbarNavigationBack,
                backgroundColor = Color.Transparent,
                content = {}
            )
        }
    ) { padding -> content(padding + PaddingValues(horizontal = 16.dp)) }
}
