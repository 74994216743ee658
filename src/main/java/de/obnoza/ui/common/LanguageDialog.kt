/*
 * Shows a two-button alert dialog whose title, body and button labels come from
 * LanguageDialogComposableSingletons; confirm runs onConfirmClick, while Cancel, back press and
 * outside taps all run onDismissClick.
 */
package de.obnoza.ui.common

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import de.obnoza.R

/**
 * The caller cannot tell a Cancel tap from a back press, and must stop composing the dialog after
 * either callback.
 */
@Composable
fun LanguageDialog(
    onConfirmClick: () -> Unit,
    onDismissClick: () -> Unit
) = AlertDialog(
    onDismissRequest = onDismissClick,
    confirmButton = {
        TextButton(onClick = onConfirmClick, content = LanguageDialogComposableSingletons.confirmButtonLabel)
    },
    dismissButton = {
        TextButton(onClick = onDismissClick, content = LanguageDialogComposableSingletons.dismissButtonLabel)
    },
    title = LanguageDialogComposableSingletons.title,
    text = LanguageDialogComposableSingletons.text
)
