package de.obnoza.ui.button.internal

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

import de.obnoza.ui.theme.foundation.LtTheme

/**
 * Core button with LT button behaviour.
 *
 * @param onClick callback when the button is clicked.
 * @param modifier modifier to adjust the button.
 * @param enabled controls if the button is enabled and can be clicked.
 * @param colors defines all colors of the underlying material button.
 * @param content defines the content of the button, like a label.
 */
@Composable
internal fun CoreButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: ButtonColors = ButtonDefaults.primaryButtonColors,
    content: @Composable RowScope.() -> Unit
) {
    // The same source is passed to the Material button below; otherwise it would emit press events
    // elsewhere and isPressed would stay false.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()

    // Material ButtonColors has no pressed state, so the pressed colors are picked here and the
    // Material colors are rebuilt on each recomposition.
    val backgroundColor =
        if (isPressed) colors.pressedBackgroundColor else colors.backgroundColor
    val textColor =
        if (isPressed) colors.pressedContentColor else colors.contentColor

    // Fully qualified because ButtonDefaults in this package is the LT one. Disabled colors do not
    // depend on isPressed.
    val buttonColors = androidx.compose.material.ButtonDefaults.buttonColors(
        backgroundColor = backgroundColor,
        contentColor = textColor,
        disabledBackgroundColor = colors.disabledBackgroundColor,
        disabledContentColor = colors.disabledContentColor
    )

    val shape = RoundedCornerShape(ButtonDefaults.buttonCornerRadius())

    // Fixed padding; callers cannot override it through this function.
    val contentPadding = PaddingValues(
        horizontal = 24.dp,
        vertical = 11.dp
    )

    // elevation = null removes the shadow, so only the colors change on press.
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        interactionSource = interactionSource,
        elevation = null,
        shape = shape,
        border = null,
        colors = buttonColors,
        contentPadding = contentPadding,
        content = content
    )
}

/**
 * Core outline button with LT button behaviour.
 *
 * @param onClick callback when the button is clicked.
 * @param modifier modifier to adjust the button.
 * @param enabled controls if the button is enabled and can be clicked.
 * @param border defines the border stroke of the underlying material button.
 * @param colors defines all colors of the underlying material button.
 * @param content defines the content of the button, like a label.
 */
@Composable
internal fun CoreOutlineButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    border: BorderStroke = ButtonDefaults.secondaryBorder,
    colors: ButtonColors = ButtonDefaults.primaryButtonColors,
    content: @Composable RowScope.() -> Unit
) {
    // Must stay the source given to OutlinedButton, or the pressed colors never apply.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()

    val backgroundColor =
        if (isPressed) colors.pressedBackgroundColor else colors.backgroundColor
    val textColor =
        if (isPressed) colors.pressedContentColor else colors.contentColor

    // Fully qualified to reach the Material defaults, not the LT ButtonDefaults in this package.
    val buttonColors = androidx.compose.material.ButtonDefaults.buttonColors(
        backgroundColor = backgroundColor,
        contentColor = textColor,
        disabledBackgroundColor = colors.disabledBackgroundColor,
        disabledContentColor = colors.disabledContentColor
    )

    val shape = RoundedCornerShape(ButtonDefaults.buttonCornerRadius())

    val contentPadding = PaddingValues(
        horizontal = 24.dp,
        vertical = 11.dp
    )

    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        interactionSource = interactionSource,
        elevation = null,
        shape = shape,
        border = border,
        colors = buttonColors,
        contentPadding = contentPadding,
        content = content
    )
}

/**
 * Default button content with text and optional icon.
 */
@Composable
fun DefaultButtonContent(
    text: String,
    textStyle: TextStyle,
    leadingIcon: Painter?
) {
    // The icon is placed before the text within the button row.
    leadingIcon?.let { painter -> ButtonIcon(painter = painter) }

    // The gap applies only when an icon is shown, so a text-only label starts flush.
    val paddingStart =
        if (leadingIcon != null) LtTheme.dimens.spacingS
        else 0.dp

    Text(
        modifier = Modifier.padding(start = paddingStart),
        text = text,
        style = textStyle
    )
}

@Composable
fun ButtonIcon(painter: Painter) {
    // A null description leaves the icon unannounced by accessibility services; the label carries
    // the meaning.
    Icon(
        painter = painter,
        contentDescription = null,
        modifier = Modifier.width(18.dp).height(18.dp)
    )
}
