package de.obnoza.ui.common

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import de.obnoza.R

/**
 * Dismissing by back press or an outside tap runs onCancel, the same as Cancel. Registration
 * starts only from the confirm button, never from dismissal.
 */
@Composable
fun RegisterDialog(
    onLogin: () -> Unit,
    onCancel: () -> Unit
) = AlertDialog(
    onDismissRequest = onCancel,
    confirmButton = {
        TextButton(onClick = onLogin, content = RegisterDialogComposableSingletons.confirmButtonLabel)
    },
    dismissButton = {
        TextButton(onClick = onCancel, content = RegisterDialogComposableSingletons.dismissButtonLabel)
    },
    title = RegisterDialogComposableSingletons.title,
    text = RegisterDialogComposableSingletons.text
)
