package de.obnoza.ui.common

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import de.obnoza.R

/**
 * Back press or an outside tap runs onCancel, so leaving never buys the tour.
 */
@Composable
fun TourBuyingDialog(
    onLogin: () -> Unit,
    onCancel: () -> Unit
) = AlertDialog(
    onDismissRequest = onCancel,
    confirmButton = {
        TextButton(onClick = onLogin, content = TourBuyingDialogComposableSingletons.confirmButtonLabel)
    },
    dismissButton = {
        TextButton(onClick = onCancel, content = TourBuyingDialogComposableSingletons.dismissButtonLabel)
    },
    title = TourBuyingDialogComposableSingletons.title,
    text = TourBuyingDialogComposableSingletons.text
)
