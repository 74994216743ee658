/*
 * Composable lambda that shows the settings title string, styled with the theme's link typography
 * and its near-black colour.
 */
package de.obnoza.view.setting

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import de.obnoza.R
import de.obnoza.ui.theme.foundation.LtTheme

val lambda_1: @Composable () -> Unit = 
    {
        val string = stringResource(R.string.setting_title)
        val textFieldHintXl = LtTheme.typography.textLink
        val color = LtTheme.colors.almostBlack
        Text(text = string, style = textFieldHintXl, color = color)
    }
