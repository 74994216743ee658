/*
 * Renders four MediumSecondaryButton variants with the same label in a padded, start-aligned
 * column, so the enabled and disabled states can be compared with and without a trailing icon.
 */
package de.obnoza.ui.button

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import de.obnoza.R

internal val secondaryButtonLambda1: @Composable () -> Unit = {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        MediumSecondaryButton(
            onClick = {  },
            text = "Neuen Account erstellen",
        )
        // Only enabled differs from the first button, so any visual difference comes from the
        // disabled state.
        MediumSecondaryButton(
            onClick = {  },
            text = "Neuen Account erstellen",
            enabled = false,
        )
        // painterResource loads the drawable during composition, which is why this lambda is typed
        // @Composable.
        MediumSecondaryButton(
            onClick = {  },
            text = "Neuen Account erstellen",
            trailingIcon = painterResource(R.drawable.ic_spots),
        )
        MediumSecondaryButton(
            onClick = {  },
            text = "Neuen Account erstellen",
            enabled = false,
            trailingIcon = painterResource(R.drawable.ic_spots),
        )
    }
}
