/*
 * Shows the open-source settings title string as a Text with the theme's textLink typography and
 * almostBlack colour.
 */
package de.obnoza.view.setting.opensource

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import de.obnoza.R
import de.obnoza.ui.theme.foundation.LtTheme

internal val lambda1: @Composable () -> Unit = {
  val text = stringResource(R.string.setting_open_source_title)
  Text(
    text = text,
    style = LtTheme.typography.textLink,
    color = LtTheme.colors.almostBlack,
  )
}
