package de.obnoza.ui.common

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import de.obnoza.R
import de.obnoza.ui.theme.foundation.LtTheme

/**
 * Back press and outside taps also call onDismiss, so every way out counts as acknowledged.
 * There is no cancel path, and the caller must stop composing it.
 */
@Composable
fun MessageDialog(
    message: String,
    onDismiss: () -> Unit
) = AlertDialog(
    onDismissRequest = onDismiss,
    confirmButton = {
        TextButton(onClick = onDismiss, content = MessageDialogComposableSingletons.confirmButtonLabel)
    },
    title = MessageDialogComposableSingletons.title,
    text = {
        Text(
            text = message,
            style = LtTheme.typography.copy,
            color = LtTheme.colors.darkGrey
        )
    }
)
