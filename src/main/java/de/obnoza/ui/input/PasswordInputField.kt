/*
 * Renders a full-width, single-line password field on top of BaseTextInputField, with a trailing
 * icon that toggles whether the text is masked. PasswordInputField keeps the visibility flag in
 * remembered local state and picks the visual transformation from it. It passes a toggle lambda
 * down to PasswordIcon, which only reads the flag and reports clicks. The caller owns the text
 * through value and onValueChange, while visibility stays internal and starts masked each time the
 * field enters composition.
 */
package de.obnoza.ui.input

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Visibility
import androidx.compose.material.icons.outlined.VisibilityOff
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import de.obnoza.ui.input.internal.BaseTextInputField
import de.obnoza.ui.input.internal.TextInputVisualTransformation
import de.obnoza.ui.theme.foundation.LtTheme

@Composable
public fun PasswordInputField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    label: String? = null,
    placeholder: String? = null,
    errorText: String? = null,
    enabled: Boolean = true,
    isError: Boolean = false,
) {
    // remember keeps the flag across recompositions. Flipping it recomposes this function, so the
    // transformation and the icon switch together.
    var passwordVisible by remember { mutableStateOf(false) }

    // The transformation only changes what is displayed. onValueChange receives the raw typed text
    // whether or not it is masked.
    val visualTransformation: VisualTransformation = if (passwordVisible) TextInputVisualTransformation.none else TextInputVisualTransformation.password
    val keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password)

    // fillMaxWidth is appended to the caller's modifier. singleLine and maxLines = 1 keep the
    // password on one line.
    BaseTextInputField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.fillMaxWidth(),
        label = label,
        placeholder = placeholder,
        errorText = errorText,
        trailingIcon = {
            PasswordIcon(
                isError = isError,
                passwordVisible = passwordVisible,
                onToggle = { passwordVisible = !passwordVisible },
            )
        },
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        singleLine = true,
        maxLines = 1,
        enabled = enabled,
        isError = isError,
    )
}

@Composable
private fun PasswordIcon(
    isError: Boolean,
    passwordVisible: Boolean,
    onToggle: () -> Unit,
) {
    // The icon shows the action on offer: the crossed-out eye while the text is visible, and the
    // open eye while it is masked.
    val imageVector = if (passwordVisible) Icons.Outlined.VisibilityOff else Icons.Outlined.Visibility

    // indication = null suppresses the click feedback. The interaction source is remembered so the
    // same instance survives recompositions.
    val iconModifier = Modifier.clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        onClick = onToggle,
    )

    // The tint follows the same isError flag that the field itself receives.
    val iconColor = if (isError) LtTheme.colors.plasticPink else LtTheme.colors.darkGrey

    Icon(
        imageVector = imageVector,
        contentDescription = null,
        modifier = iconModifier,
        tint = iconColor,
    )
}
