package de.obnoza.ui.button

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import de.obnoza.ui.button.internal.ButtonDefaults
import de.obnoza.ui.button.internal.ButtonIcon
import de.obnoza.ui.button.internal.CoreOutlineButton
import de.obnoza.ui.theme.foundation.LtTheme

/**
 * White outlined button at the medium height with a grey border. Only the height is fixed; the
 * width follows the caller's modifier. The optional icon is drawn after the text.
 */
@Composable
fun MediumSecondaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    trailingIcon: Painter? = null,
) {
    CoreOutlineButton(
        onClick = onClick,
        modifier = modifier.height(ButtonDefaults.mediumButtonHeight()),
        enabled = enabled,
        border = ButtonDefaults.secondaryBorder,
        colors = ButtonDefaults.secondaryButtonColors,
    ) {
        // The gap applies only when an icon follows, so a text-only label ends flush.
        val paddingEnd = if (trailingIcon != null) LtTheme.dimens.spacingS else LtTheme.dimens.spacingZero
        Text(
            modifier = Modifier.padding(end = paddingEnd),
            text = text,
            style = ButtonDefaults.mediumButtonTextStyle(),
        )
        trailingIcon?.let { painter -> ButtonIcon(painter = painter) }
    }
}
