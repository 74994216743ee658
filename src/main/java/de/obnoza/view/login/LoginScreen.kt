/*
 * Shows the account choice screen: an image header with a back arrow over three stacked buttons,
 * which lead to credential login, to registration, or back out. Every action only drives the
 * passed NavHostController, and the screen keeps no state of its own.
 */
package de.obnoza.view.login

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
import de.obnoza.ui.button.MediumTertiaryButton
import de.obnoza.ui.screen.BottomNavItem
import de.obnoza.ui.screen.ImageHeaderContainer

@Composable
fun LoginScreen(navController: NavHostController) {
    LoginScreenWrapper {
        // The header's back arrow and the cancel button below both call navigateUp, so both leave
        // the screen the same way.
        ImageHeaderContainer(
            stringResource(R.string.account_choices_headline),
            R.drawable.verify_mail_background,
            onBackClick = { navController.navigateUp() }
        ) {
            // Buttons sit 10 dp apart and centered, and wrapContentWidth sizes each one to its
            // label instead of stretching it.
            Column(
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                MediumSecondaryButton(
                    text = stringResource(R.string.account_choices_email_button_title),
                    onClick = { navController.navigate(BottomNavItem.Credentials.route) },
                    modifier = Modifier.wrapContentWidth()
                )
                MediumPrimaryButton(
                    text = stringResource(R.string.account_choices_register_button_title),
                    onClick = { navController.navigate(BottomNavItem.Registration.route) },
                    modifier = Modifier.wrapContentWidth()
                )
                MediumTertiaryButton(
                    text = stringResource(R.string.account_choices_cancel_button_title),
                    onClick = navController::navigateUp,
                    modifier = Modifier.wrapContentWidth()
                )
            }
        }
    }
}

@Composable
private fun LoginScreenWrapper(content: @Composable (PaddingValues) -> Unit) {
    // The Scaffold's inner padding is passed to content, but LoginScreen's lambda ignores it.
    Scaffold { content(it) }
}
