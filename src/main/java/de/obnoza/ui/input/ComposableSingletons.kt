/*
 * Holds a stored composable lambda that lays out three TextInputField samples in a white column
 * with 16dp padding and 10dp gaps. The samples are a filled field, an empty field, and a filled
 * field carrying an error message with the error flag set.
 */
package de.obnoza.ui.input

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import de.obnoza.ui.theme.foundation.LtTheme

object ComposableSingletons {
    internal object TextInputField {
        /**
         * Every onValueChange here discards what is typed, so each field keeps its fixed value no
         * matter what the user enters.
         */
        internal val lambda_1 = @Composable {
            Column(
                modifier = Modifier
                    .background(color = LtTheme.colors.white)
                    .padding(all = 16.dp),
                verticalArrangement = Arrangement.spacedBy(space = 10.dp),
                horizontalAlignment = Alignment.Start,
            ) { TextInputField(
                    value = "user@mail.example",
                    onValueChange = {},
                    label = "E-Mail Addresse",
                )
                // An empty value gives the unfilled case next to the filled one above.
                TextInputField(
                    value = "",
                    onValueChange = {},
                    label = "E-Mail Addresse",
                )
                // This uses the same value as the first field but adds errorText and isError =
                // true, so the column covers the filled, empty and error states.
                TextInputField(
                    value = "user@mail.example",
                    onValueChange = {},
                    label = "E-Mail Addresse",
                    errorText = "Anmeldeinformation ungültig",
                    isError = true,
                ) }
        }
    }
}
