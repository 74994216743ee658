/*
 * Shows a logout confirmation screen: an image header with a back action, then a confirm button
 * and a cancel button. Confirm starts the logout through the view model in a coroutine and, in the
 * same click, navigates to the logout success route while clearing the back stack. Back and cancel
 * only navigate up. Koin supplies the view model unless a caller passes one in.
 */
package de.obnoza.view.login.logout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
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
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.compose.koinViewModel

@Composable
fun LogoutScreen(navController: NavHostController, model: LogoutViewModel = koinViewModel()) {
    // Composition-bound scope, because the click handler is not a suspend context and logout() is
    // a suspend function. The logout itself runs NonCancellable: the navigation below removes this
    // screen, and with it the scope, before the stores may be cleared.
    val coroutineScope = rememberCoroutineScope()
    LogoutScreenWrapper { paddingValues ->
        ImageHeaderContainer(
            title = stringResource(id = R.string.logout_prompt_headline),
            backgroundImageResource = R.drawable.logout_background,
            message = stringResource(id = R.string.logout_prompt_message_lny),
            onBackClick = {
                navController.navigateUp()
            }
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The click handler does not wait for the launched logout to finish before
                // navigating. The success screen can therefore appear while the stores are still
                // being cleared.
                MediumPrimaryButton(text = stringResource(id = R.string.logout_prompt_confirm_button_title),
                    modifier = Modifier.wrapContentWidth(),
                    onClick = {
                        coroutineScope.launch {
                            withContext(NonCancellable) { model.logout() }
                        }
                        navController.navigate(BottomNavItem.LogoutSuccess.route) {
                            // popUpTo the graph's own id with inclusive set removes every
                            // destination in the graph from the back stack. Pressing back on the
                            // success screen then cannot return to this prompt or to any screen
                            // before it.
                            popUpTo(navController.graph.id) {
                                inclusive = true
                            }
                        }
                    })
                // Cancel does the same as the header's back action.
                MediumSecondaryButton(
                    modifier = Modifier.wrapContentWidth(),
                    text = stringResource(id = R.string.logout_prompt_cancel_button_title),
                    onClick = {
                        navController.navigateUp()
                    },
                )
            }
        }
    }
}

@Composable
private fun LogoutScreenWrapper(content: @Composable (PaddingValues) -> Unit) {
    // A Scaffold with no bars; its inner padding is handed straight to content.
    Scaffold { paddingValues ->
        content(paddingValues)
    }
}
