/*
 * Shows an alert dialog about camera permission with a single full-width action below a divider.
 * The isPermanentlyDeclined flag chooses both the button label and which callback a tap fires:
 * "OK" calls onOkClick, and "Aktivieren" calls onGoToAppSettingsClick. Dismissing the dialog calls
 * onDismiss instead. The body text comes from CameraPermissionTextProvider.
 */
package de.obnoza.view.scanner

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

@Composable
fun CameraPermissionDialog(
    isPermanentlyDeclined: Boolean,
    onDismiss: () -> Unit,
    onOkClick: () -> Unit,
    onGoToAppSettingsClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        buttons = {
            Column(modifier = Modifier.fillMaxWidth()) {
                // The divider separates the button row from the message text above it.
                Divider()
                // Because clickable comes before padding in the modifier chain, the whole padded
                // area responds to taps, not only the text itself.
                Text(
                    text = if (isPermanentlyDeclined) "Aktivieren" else "OK",
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            if (isPermanentlyDeclined) {
                                onGoToAppSettingsClick()
                            } else {
                                onOkClick()
                            }
                        }
                        .padding(16.dp),
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
            }
        },
        modifier = modifier,
        title = { },
        text = {
            Text(
                text = CameraPermissionTextProvider.getDescription(
                    isPermanentlyDeclined = isPermanentlyDeclined
                )
            )
        }
    )
}
