/*
 * Renders a medium-height button that stops accepting clicks and swaps its label for a loading
 * indicator while loading, plus a preview of its states. LoadingButton passes the click handler,
 * size and colors to CoreButton, and LoadingContent picks what goes inside.
 */
package de.obnoza.ui.button

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import de.obnoza.ui.button.internal.ButtonDefaults
import de.obnoza.ui.button.internal.CoreButton
import de.obnoza.ui.loading.LoadingIndicator
import de.obnoza.ui.theme.foundation.LtTheme

@Composable
fun LoadingButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
) {
    // Enabled is combined with not-loading, so enabled = true with loading = true yields a
    // disabled button and clicks are ignored until loading ends.
    CoreButton(
        onClick = onClick,
        modifier = modifier.height(ButtonDefaults.mediumButtonHeight()),
        enabled = enabled && !loading,
        colors = ButtonDefaults.loadingButtonColors
    ) {
        // Only the raw loading flag picks the content, so a disabled button that is not loading
        // still shows its text.
        LoadingContent(text, loading)
    }
}

// Shows the loading indicator in place of the label while loading
@Composable
private fun LoadingContent(
    text: String,
    showLoading: Boolean,
) {
    Box(contentAlignment = Alignment.Center) {
        if (showLoading) {
            LoadingIndicator()
        } else {
            Box {
                // The label color is fixed to the theme's white whatever the enabled state.
                Text(
                    text = text,
                    style = ButtonDefaults.mediumButtonTextStyle(),
                    color = LtTheme.colors.white,
                )
            }
        }
    }
}

/**
 * The preview covers the default, loading and disabled states.
 */
@Preview
@Composable
fun LoadingButtonPreview() {
    LtTheme {
        Column {
            LoadingButton(
                text = "Button",
                onClick = {},
            )
            Row {
                LoadingButton(
                    text = "Button",
                    onClick = {},
                    loading = true,
                )
                LoadingButton(
                    text = "Button",
                    onClick = {},
                    enabled = false,
                )
            }
        }
    }
}
