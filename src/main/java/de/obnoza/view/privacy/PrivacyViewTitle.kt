/*
 * Renders the privacy settings title as a single Text in the theme's almostBlack colour and
 * textLink style.
 */
package de.obnoza.view.privacy

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import de.obnoza.R
import de.obnoza.ui.theme.foundation.LtTheme

@Composable
fun PrivacyViewTitle() {
    Text(
        text = stringResource(R.string.setting_privacy_title),
        color = LtTheme.colors.almostBlack,
        style = LtTheme.typography.textLink,
    )
}
