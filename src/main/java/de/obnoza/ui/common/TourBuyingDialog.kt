package de.obnoza.ui.common

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import de.obnoza.R

/**
 * Back press or an outside tap runs onDismissClick, so leaving never buys the tour. The title
 * reuses the attention string shown by MessageDialog.
 */
@Composable
fun TourBuyingDialog(
    onConfirmClick: () -> Unit,
    onDismissClick: () -> Unit
) = AlertDialog(
    onDismissRequest = onDismissClick,
    confirmButton = {
        TextButton(onClick = onConfirmClick) { Text(stringResource(R.string.buy_tour)) }
    },
    dismissButton = {
        TextButton(onClick = onDismissClick) { Text(stringResource(R.string.cancel)) }
    },
    title = { Text(text = stringResource(id = R.string.attention)) },
    text = { Text(text = stringResource(id = R.string.tour_buying_body)) }
)
