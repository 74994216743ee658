/*
 * Renders four MediumTertiaryButton variants with the same label in a padded, start-aligned
 * column, so the enabled and disabled states can be compared with and without a leading icon.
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

/**
 * Arrangement.spacedBy(10.dp) puts a fixed 10.dp gap between the buttons, and
 * Modifier.padding(16.dp) adds 16.dp around the whole column.
 */
internal val tertiaryButtonLambda1: @Composable () -> Unit = {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        MediumTertiaryButton(
            onClick = {  },
            text = "Neuen Account erstellen",
        )
        MediumTertiaryButton(
            onClick = {  },
            text = "Neuen Account erstellen",
            enabled = false,
        )
        MediumTertiaryButton(
            onClick = {  },
            text = "Neuen Account erstellen",
            leadingIcon = painterResource(R.drawable.ic_spots),
        )
        // This button combines both variations, disabled and with a leading icon, which the
        // buttons above show separately.
        MediumTertiaryButton(
            onClick = {  },
            text = "Neuen Account erstellen",
            enabled = false,
            leadingIcon = painterResource(R.drawable.ic_spots),
        )
    }
}
