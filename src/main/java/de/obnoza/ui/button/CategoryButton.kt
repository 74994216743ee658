/*
 * Builds a medium-height outlined button in category styling. It is as wide as its content and
 * shows text with an optional leading icon. Border, colours and sizes all come from
 * ButtonDefaults.
 */
package de.obnoza.ui.button

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.tooling.preview.Preview
import de.obnoza.ui.button.internal.ButtonDefaults
import de.obnoza.ui.button.internal.CoreOutlineButton
import de.obnoza.ui.button.internal.DefaultButtonContent
import de.obnoza.ui.theme.foundation.LtTheme

@Composable
fun MediumCategoryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    leadingIcon: Painter? = null
) {
    CoreOutlineButton(
        onClick = onClick,
        modifier = modifier
            .height(ButtonDefaults.mediumButtonHeight())
            .wrapContentWidth(),
        enabled = enabled,
        border = ButtonDefaults.categoryBorder,
        colors = ButtonDefaults.categoryButtonColors
    ) {
        // Passes the medium text style and the leading icon, which may be null, to the shared
        // button content layout.
        DefaultButtonContent(text, ButtonDefaults.mediumButtonTextStyle(), leadingIcon)
    }
}

/**
 * Renders only the theme wrapper with empty content, so this preview shows no button.
 */
@Composable
@Preview
fun CategoryButtonPreview() = LtTheme {
}
