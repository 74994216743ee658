/*
 * Public text field that passes every argument straight to BaseTextInputField, so the caller holds
 * the text state and gets each edit through onValueChange. Only three things differ from a direct
 * call: the field always fills the available width, icon is passed as the leading icon, and
 * actions becomes keyboardActions. The preview renders one configured instance inside LtTheme.
 */
package de.obnoza.ui.input

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import de.obnoza.ui.input.internal.BaseTextInputField
import de.obnoza.ui.theme.foundation.LtTheme

@Composable
fun TextInputField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    label: String? = null,
    placeholder: String? = null,
    supportingText: String? = null,
    errorText: String? = null,
    icon: (@Composable () -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    actions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = false,
    maxLines: Int = Int.MAX_VALUE,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    isError: Boolean = false
) {
    // The caller's modifier comes first and fillMaxWidth is chained after it, so an explicit width
    // the caller sets still takes precedence.
    BaseTextInputField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.fillMaxWidth(),
        label = label,
        placeholder = placeholder,
        supportingText = supportingText,
        errorText = errorText,
        leadingIcon = icon,
        keyboardOptions = keyboardOptions,
        keyboardActions = actions,
        singleLine = singleLine,
        maxLines = maxLines,
        enabled = enabled,
        readOnly = readOnly,
        isError = isError
    )
}

@Composable
@Preview
fun TextInputFieldPreview() {
    // Wrapped in LtTheme so theme values used by the base field resolve in the preview.
    LtTheme {
        // Empty value and a no-op callback, so typing in the preview never changes the shown text.
        TextInputField(
            value = "",
            onValueChange = {},
            label = "Restaurant Name",
            placeholder = "Example Bistro",
            singleLine = true
        )
    }
}
