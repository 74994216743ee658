package de.obnoza.view.login.verifymail

import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

import de.obnoza.R
import de.obnoza.ui.button.MediumPrimaryButton
import de.obnoza.ui.button.MediumSecondaryButton
import de.obnoza.ui.screen.BottomNavItem
import de.obnoza.ui.screen.ImageHeaderContainer

/**
 * Shown after a reset mail was requested: tells the user to check the inbox of [email] (the
 * address from the reset form, null when the route carries none), opens the mail app or goes back
 * to sign-in.
 */
@Composable
fun VerifyMailView(email: String?, navController: NavHostController) {
    val context = LocalContext.current
    VerifyMailScreenWrapper {
        ImageHeaderContainer(
            title = stringResource(R.string.password_reset_success_headline),
            backgroundImageResource = R.drawable.verify_mail_background,
            message = listOfNotNull(stringResource(R.string.password_reset_success_message), email)
                .joinToString("\n"),
            onBackClick = { navController.navigateUp() }
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Opens the device's mail app; like openBrowser, it throws when no app handles it.
                MediumPrimaryButton(
                    text = stringResource(R.string.password_reset_success_mail_app_button_title),
                    onClick = {
                        context.startActivity(
                            Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_EMAIL)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        )
                    },
                    modifier = Modifier.wrapContentWidth()
                )
                // Back to the sign-in form; an earlier credentials entry is replaced, so Back does
                // not lead through the reset screens again.
                MediumSecondaryButton(
                    text = stringResource(R.string.password_reset_success_back_button_title),
                    onClick = {
                        navController.navigate(BottomNavItem.Credentials.route) {
                            popUpTo(BottomNavItem.Credentials.route) {
                                inclusive = true
                            }
                        }
                    },
                    modifier = Modifier.wrapContentWidth()
                )
            }
        }
    }
}

@Composable
private fun VerifyMailScreenWrapper(content: @Composable (PaddingValues) -> Unit) {
    Scaffold {
        content(it)
    }
}
