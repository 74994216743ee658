/*
 * Draws the travel plan's empty state as one column anchored to the top. isLoggedIn picks the
 * headline, decides whether a message shows, and chooses which of the two callbacks the single
 * button runs.
 */
package de.obnoza.view.myplan

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import de.obnoza.R
import de.obnoza.ui.button.MediumPrimaryButton
import de.obnoza.ui.theme.foundation.LtTheme

/**
 * Shown in place of the plan when there is nothing to show: logged in, it invites to discover
 * spots on the map; logged out, it asks to sign in first.
 */
@Composable
fun MyPlanEmptyView(
    navigateToMap: () -> Unit,
    navigateToLogin: () -> Unit,
    isLoggedIn: Boolean,
) {
    // fillMaxSize with Arrangement.Top keeps the content at the top and leaves any spare height
    // below it.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // FillWidth scales the drawable to the column's width while keeping its aspect ratio, so
        // the image's height follows the screen width.
        Image(
            painter = painterResource(id = R.drawable.my_plan_empty),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth,
        )
        Spacer(modifier = Modifier.height(24.dp))
        // Padded by 32dp and centred like the message, so long headlines wrap inside the same
        // margins.
        Text(
            text = if (isLoggedIn) stringResource(R.string.travel_plan_empty_logged_in_title)
            else stringResource(R.string.travel_plan_empty_logged_out_title),
            modifier = Modifier.padding(horizontal = 32.dp),
            color = LtTheme.colors.dark,
            textAlign = TextAlign.Center,
            style = LtTheme.typography.h1
        )
        // Logged out, the gaps run 24dp, 16dp, then 24dp, with the message between the headline
        // and the button. Logged in, only the two 24dp gaps remain.
        if (!isLoggedIn) {
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = stringResource(R.string.travel_plan_empty_logged_out_message_lny),
                modifier = Modifier.padding(horizontal = 32.dp),
                color = LtTheme.colors.dark,
                textAlign = TextAlign.Center,
                style = LtTheme.typography.copy
            )
        }
        // This spacing comes before the button in both states.
        Spacer(modifier = Modifier.height(24.dp))
        // Exactly one button is shown, and each branch wires a different callback. The view never
        // calls either callback itself.
        if (isLoggedIn) {
            MediumPrimaryButton(
                text = stringResource(R.string.travel_plan_empty_logged_in_button_title),
                onClick = navigateToMap
            )
        } else {
            MediumPrimaryButton(
                text = stringResource(R.string.travel_plan_empty_logged_out_login_button_title),
                onClick = navigateToLogin
            )
        }
    }
}
