package de.obnoza.ui.common

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import de.obnoza.R

/**
 * Dismissing by back press or an outside tap runs onDismissClick, the same as Cancel. Registration
 * starts only from the confirm button, never from dismissal.
 */
@Composable
fun RegisterDialog(
    onConfirmClick: () -> Unit,
    onDismissClick: () -> Unit
) = AlertDialog(
    onDismissRequest = onDismissClick,
    confirmButton = {
        TextButton(onClick = onConfirmClick) { Text(stringResource(R.string.registrieren)) }
    },
    dismissButton = {
        TextButton(onClick = onDismissClick) { Text(stringResource(R.string.cancel)) }
    },
    title = { Text(text = stringResource(id = R.string.register_needed_title)) },
    text = { Text(text = stringResource(id = R.string.register_needed_body)) }
)
