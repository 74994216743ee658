/*
 * Stand-in for compose-material-dialogs' core (com.vanpra.composematerialdialogs), whose version with
 * this API no registry here serves: the members the app calls, written from its callers. A dialog
 * shown while its state says so, with content above a row of buttons.
 */
package com.vanpra.composematerialdialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

class MaterialDialogState(initialValue: Boolean = false) {
    var showing by mutableStateOf(initialValue)
        private set

    fun show() {
        showing = true
    }

    fun hide() {
        showing = false
    }
}

@Composable
fun rememberMaterialDialogState(initialValue: Boolean = false): MaterialDialogState =
    remember { MaterialDialogState(initialValue) }

/** The content's scope: the date picker draws in it. */
class MaterialDialogScope(val dialogState: MaterialDialogState)

/** The buttons' scope; with autoDismiss a button also hides the dialog. */
class MaterialDialogButtons(private val dialogState: MaterialDialogState, private val autoDismiss: Boolean) {
    @Composable
    fun positiveButton(text: String, onClick: () -> Unit = {}) = button(text, onClick)

    @Composable
    fun negativeButton(text: String, onClick: () -> Unit = {}) = button(text, onClick)

    @Composable
    private fun button(text: String, onClick: () -> Unit) {
        TextButton(onClick = {
            onClick()
            if (autoDismiss) dialogState.hide()
        }) { Text(text) }
    }
}

@Composable
fun MaterialDialog(
    dialogState: MaterialDialogState = rememberMaterialDialogState(),
    properties: DialogProperties = DialogProperties(),
    autoDismiss: Boolean = true,
    buttons: @Composable MaterialDialogButtons.() -> Unit = {},
    content: @Composable MaterialDialogScope.() -> Unit
) {
    if (!dialogState.showing) return
    Dialog(onDismissRequest = { if (autoDismiss) dialogState.hide() }, properties = properties) {
        Surface(shape = androidx.compose.foundation.shape.RoundedCornerShape(8.dp)) {
            Column {
                MaterialDialogScope(dialogState).content()
                Row(
                    modifier = Modifier.fillMaxWidth().padding(8.dp),
                    horizontalArrangement = Arrangement.End
                ) {
                    MaterialDialogButtons(dialogState, autoDismiss).buttons()
                }
            }
        }
    }
}
