/*
 * Builds a themed Material text field that keeps its own text-and-selection state but reports only
 * the plain string to the caller. BaseTextInputField holds a TextFieldValue in remembered state,
 * resets it when the caller passes a different string, runs each edit through removeLineBreaks,
 * and then hands the cleaned text to onValueChange. The field sits inside TextInputLayout with a
 * message row beneath it. LabelView and PlaceholderView draw nothing when their text is null, and
 * DefaultTextFieldColors supplies the palette used by both the field and LabelView's colour
 * lookup.
 */
package de.obnoza.ui.input.internal

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation

import de.obnoza.ui.theme.foundation.LtTheme

/**
 * The caller owns the string and this function owns the cursor and selection, so the caller's
 * round trip of each edit has to leave the field's state alone.
 */
@Composable
internal fun BaseTextInputField(
        value: String,
        onValueChange: (String) -> Unit,
        modifier: Modifier = Modifier,
        label: String? = null,
        placeholder: String? = null,
        supportingText: String? = null,
        errorText: String? = null,
        leadingIcon: (@Composable () -> Unit)? = null,
        trailingIcon: (@Composable () -> Unit)? = null,
        visualTransformation: VisualTransformation = TextInputVisualTransformation.none,
        interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
        keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
        keyboardActions: KeyboardActions = KeyboardActions.Default,
        singleLine: Boolean = false,
        maxLines: Int = Int.MAX_VALUE,
        enabled: Boolean = true,
        readOnly: Boolean = false,
        isError: Boolean = false
): Unit = run {
    // Seeded with the cursor after the last character; when the caller changes `value` to a text
    // other than the field's content, the field is reset to it with the cursor at the end.
    val textInputValue = remember { mutableStateOf(TextFieldValue(value, TextRange(value.length, value.length))) }
    // The keyed remember runs its block during composition whenever value changes. Comparing texts
    // keeps the echo of the user's own edit from moving the cursor: after typing "ab", the caller
    // passes "ab" back, the texts match, and the selection stays put. A different string such as
    // "" replaces the content and puts the cursor at 0.
    remember<Unit>(value) {
        if (textInputValue.value.text != value) {
            textInputValue.value = TextFieldValue(value, TextRange(value.length, value.length))
        }
    }

    // The row below the input shows the error text, or the supporting text while there is none.
    TextInputLayout(
        errorText ?: supportingText,
        isError,
        {
            TextField(
                    value = textInputValue.value,
                    onValueChange = remember(singleLine, onValueChange) {
                        {
                            // State is set before the callback, so the caller gets the text with
                            // line breaks already removed, and the match at the reset check still
                            // holds when that text comes back.
                            textInputValue.value = removeLineBreaks(singleLine, it)
                            onValueChange(textInputValue.value.text)
                        }
                    },
                    modifier = modifier.fillMaxWidth(),
                    enabled = enabled,
                    readOnly = readOnly,
                    textStyle = LtTheme.typography.inputLabel,
                    label = {
                        LabelView(label, enabled, isError, interactionSource)
                    },
                    placeholder = { PlaceholderView(placeholder) },
                    leadingIcon = leadingIcon,
                    trailingIcon = { trailingIcon?.invoke() },
                    isError = isError,
                    visualTransformation = visualTransformation,
                    keyboardOptions = keyboardOptions,
                    keyboardActions = keyboardActions,
                    singleLine = singleLine,
                    maxLines = maxLines,
                    interactionSource = interactionSource,
                    colors = DefaultTextFieldColors
            )
        }
    )
}

@Composable
internal fun LabelView(
        label: String?,
        enabled: Boolean,
        isError: Boolean,
        interactionSource: MutableInteractionSource
) {
    // The field and this label share one interaction source, so the label colour follows the
    // field's focus; the error colour is chosen when isError is set.
    val labelColor = DefaultTextFieldColors.labelColor(enabled, isError, interactionSource).value
    label?.let {
        Text(text = label, color = labelColor)
    }
}


@Composable
internal fun PlaceholderView(
        placeholder: String?,
        color: Color = LtTheme.colors.grey,
        style: TextStyle = LtTheme.typography.inputLabel
) {
    // A null placeholder renders nothing, so the placeholder slot stays empty.
    placeholder?.let {
        Text(text = it, color = color, style = style)
    }
}


@Composable
internal fun TextInputErrorIcon() {
    // The null content description marks the icon as decorative for accessibility services.
    Icon(imageVector = Icons.Outlined.Edit, null, tint = LtTheme.colors.plasticPink)
}


/**
 * The getter is composable and builds a fresh colour set on each read, taking theme colours from
 * wherever it is read.
 */
internal val DefaultTextFieldColors: TextFieldColors
    @Composable
    get() = TextFieldDefaults.textFieldColors(
            textColor = LtTheme.colors.almostBlack,
            disabledTextColor = LtTheme.colors.almostBlack,
            backgroundColor = Color.Transparent,
            cursorColor = Color.Black,
            errorCursorColor = Color.Black,
            focusedIndicatorColor = Color(0xFF2D2D2D),
            unfocusedIndicatorColor = Color(0xFFD7DADF),
            disabledIndicatorColor = LtTheme.colors.almostBlack,
            errorIndicatorColor = LtTheme.colors.plasticPink,
            leadingIconColor = LtTheme.colors.darkGrey,
            disabledLeadingIconColor = LtTheme.colors.almostBlack,
            errorLeadingIconColor = LtTheme.colors.plasticPink,
            trailingIconColor = LtTheme.colors.darkGrey,
            disabledTrailingIconColor = LtTheme.colors.almostBlack,
            errorTrailingIconColor = LtTheme.colors.plasticPink,
            focusedLabelColor = LtTheme.colors.almostBlack,
            unfocusedLabelColor = LtTheme.colors.almostBlack,
            disabledLabelColor = LtTheme.colors.almostBlack,
            errorLabelColor = LtTheme.colors.plasticPink,
            placeholderColor = LtTheme.colors.almostBlack,
            disabledPlaceholderColor = LtTheme.colors.almostBlack
    )

/**
 * lines() splits on \n, \r\n and \r, so "a\r\nb\nc" becomes "abc" when singleLine is set. Only the
 * text is replaced; the selection from the incoming value is kept as it is.
 */
internal fun removeLineBreaks(singleLine: Boolean, textFieldValue: TextFieldValue): TextFieldValue =
        if (singleLine) {
            textFieldValue.copy(text = textFieldValue.text.lines().joinToString(""))
        } else {
            textFieldValue
        }
