package de.obnoza.ui.button

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import de.obnoza.ui.button.internal.ButtonDefaults
import de.obnoza.ui.button.internal.CoreButton
import de.obnoza.ui.button.internal.DefaultButtonContent

/**
 * Pink primary button at the medium height. Only the height is fixed; the width follows the
 * caller's modifier. onClick comes last, so it can be passed as a trailing lambda.
 */
@Composable
fun MediumPrimaryButton(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    CoreButton(
        onClick = onClick,
        modifier = modifier.height(ButtonDefaults.mediumButtonHeight()),
        enabled = enabled,
        colors = ButtonDefaults.primaryButtonColors,
    ) {
        DefaultButtonContent(
            text = text,
            textStyle = ButtonDefaults.mediumButtonTextStyle(),
            leadingIcon = null,
        )
    }
}

/**
 * Primary button at the medium height spanning the full width, with an optional icon before the
 * title.
 */
@Composable
fun MediumPrimaryButtonFull(
    title: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    icon: Painter? = null,
) {
    CoreButton(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .height(ButtonDefaults.mediumButtonHeight()),
        colors = ButtonDefaults.primaryButtonColors,
    ) {
        DefaultButtonContent(
            text = title,
            textStyle = ButtonDefaults.mediumButtonTextStyle(),
            leadingIcon = icon,
        )
    }
}
