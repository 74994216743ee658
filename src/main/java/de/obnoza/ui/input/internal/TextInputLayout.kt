/*
 * Stacks a text input above a padded row that holds an optional label. The input is drawn inside a
 * MaterialTheme whose subtitle1 and caption styles are replaced by LtTheme label styles. The label
 * row follows the caller's focused flag, and nothing here tracks focus itself, so the caller must
 * pass the input's focus state.
 */
package de.obnoza.ui.input.internal

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import de.obnoza.ui.theme.foundation.LtTheme

@Composable
fun TextInputLayout(
    label: String?,
    focused: Boolean,
    textInput: @Composable () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The wrapped input reads its label styles from the Material typography
        MaterialTheme(
            typography = MaterialTheme.typography.copy(
                subtitle1 = LtTheme.typography.inputLabel,
                caption = LtTheme.typography.floatingLabel
            )
        ) {
            // Invoked inside the overridden theme so only this input sees the replaced typography,
            // not the row below it.
            textInput.invoke()
        }

        Row(
            modifier = Modifier.padding(
                start = LtTheme.dimens.spacingL,
                top = LtTheme.dimens.spacingS,
                end = LtTheme.dimens.spacingL
            ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // A null label still leaves the empty Row in place, so its padding keeps taking
            // vertical space.
            label?.let {
                // Turns plasticPink while focused and is almostBlack otherwise; unlimited maxLines
                // lets long text wrap instead of being cut.
                Text(
                    text = label,
                    maxLines = Int.MAX_VALUE,
                    color = if (focused) LtTheme.colors.plasticPink else LtTheme.colors.almostBlack,
                    style = LtTheme.typography.floatingLabel,
                )
            }
        }
    }
}
