/*
 * Defines tertiary buttons in medium and small sizes. Each composable picks a height from
 * ButtonDefaults, a color set copied from ButtonDefaults.tertiaryButtonColors, and a text style,
 * then passes the label and optional leading icon to DefaultButtonContent inside CoreButton or
 * CoreOutlineButton. The pink variants override the background, content, disabled and pressed
 * colors. The outline variants also draw a 1 dp pink border. A preview shows every variant in
 * light and dark mode.
 */
package de.obnoza.ui.button

import android.content.res.Configuration
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import de.obnoza.R
import de.obnoza.ui.button.internal.ButtonDefaults
import de.obnoza.ui.button.internal.CoreButton
import de.obnoza.ui.button.internal.CoreOutlineButton
import de.obnoza.ui.button.internal.DefaultButtonContent
import de.obnoza.ui.theme.foundation.LtTheme

/**
 * Uses the tertiary colors unchanged and ButtonDefaults' medium text style, so this is the plain
 * tertiary look.
 */
@Composable
fun MediumTertiaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    leadingIcon: Painter? = null,
) {
    // The caller's modifier comes first in the chain, and the fixed medium height and wrapped
    // width are appended after it. The button's width therefore grows with the label and the icon.
    CoreButton(
        modifier = modifier
            .height(ButtonDefaults.mediumButtonHeight())
            .wrapContentWidth(),
        onClick = onClick,
        enabled = enabled,
        colors = ButtonDefaults.tertiaryButtonColors,
    ) {
        DefaultButtonContent(
            text = text,
            textStyle = ButtonDefaults.mediumButtonTextStyle(),
            leadingIcon = leadingIcon,
        )
    }
}

/**
 * Matches MediumTertiaryButton in size, but shows pink content on white. When pressed, only the
 * background changes, to LtTheme.colors.light, while the content stays pink. When disabled, the
 * background becomes transparent.
 */
@Composable
fun MediumTertiaryPinkButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    leadingIcon: Painter? = null,
) {
    CoreButton(
        modifier = modifier
            .height(ButtonDefaults.mediumButtonHeight())
            .wrapContentWidth(),
        onClick = onClick,
        enabled = enabled,
        colors = ButtonDefaults.tertiaryButtonColors.copy(
            backgroundColor = Color.White,
            contentColor = LtTheme.colors.plasticPink,
            disabledBackgroundColor = Color.Transparent,
            pressedBackgroundColor = LtTheme.colors.light,
            pressedContentColor = LtTheme.colors.plasticPink,
        ),
    ) {
        // Uses the theme's textLink style instead of the medium button text style, so the label
        // reads like a link.
        DefaultButtonContent(
            text = text,
            textStyle = LtTheme.typography.textLink,
            leadingIcon = leadingIcon,
        )
    }
}

@Composable
fun MediumTertiaryPinkOutlineButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    leadingIcon: Painter? = null,
) {
    // These are the same pink colors as MediumTertiaryPinkButton, except the pressed container
    // stays white instead of light.
    val colors = ButtonDefaults.tertiaryButtonColors.copy(
        backgroundColor = Color.White,
        contentColor = LtTheme.colors.plasticPink,
        disabledBackgroundColor = Color.Transparent,
        pressedBackgroundColor = Color.White,
        pressedContentColor = LtTheme.colors.plasticPink,
    )
    // The stroke color is fixed to plasticPink and does not depend on enabled, so a disabled
    // button keeps its pink border.
    val stroke = BorderStroke(1.dp, LtTheme.colors.plasticPink)
    // No wrapContentWidth is appended here, unlike the other three buttons, so the width is left
    // to the caller's modifier and CoreOutlineButton.
    CoreOutlineButton(
        modifier = modifier.height(ButtonDefaults.mediumButtonHeight()),
        onClick = onClick,
        enabled = enabled,
        border = stroke,
        colors = colors,
    ) {
        DefaultButtonContent(
            text = text,
            textStyle = LtTheme.typography.textLink,
            leadingIcon = leadingIcon,
        )
    }
}

/**
 * The small counterpart of MediumTertiaryPinkOutlineButton uses the same colors and border, but
 * takes the small height and the mini typography.
 */
@Composable
fun SmallTertiaryPinkOutlineButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    leadingIcon: Painter? = null,
) {
    // These colors are written out again rather than shared with MediumTertiaryPinkOutlineButton,
    // so a color change must be made in both places.
    val colors = ButtonDefaults.tertiaryButtonColors.copy(
        backgroundColor = Color.White,
        contentColor = LtTheme.colors.plasticPink,
        disabledBackgroundColor = Color.Transparent,
        pressedBackgroundColor = Color.White,
        pressedContentColor = LtTheme.colors.plasticPink,
    )
    val stroke = BorderStroke(1.dp, LtTheme.colors.plasticPink)
    CoreOutlineButton(
        modifier = modifier
            .height(ButtonDefaults.smallButtonHeight())
            .wrapContentWidth(),
        onClick = onClick,
        enabled = enabled,
        border = stroke,
        colors = colors,
    ) {
        DefaultButtonContent(
            text = text,
            textStyle = LtTheme.typography.mini,
            leadingIcon = leadingIcon,
        )
    }
}

/**
 * The two Preview annotations render the same content twice, once with the default UI mode and
 * once with UI_MODE_NIGHT_YES.
 */
@Preview(name = "Light", showBackground = true)
@Preview(name = "Dark", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun TertiaryButtonPreview() {
    LtTheme {
        // A fixed 320 dp width with 8 dp gaps stacks all variants in one column for comparison.
        Column(
            modifier = Modifier
                .width(320.dp)
                .wrapContentHeight()
                .padding(vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Text("Small Button")
            SmallTertiaryPinkOutlineButton(
                text = "Site-Link",
                onClick = {},
            )

            Text("Medium Buttons")
            MediumTertiaryButton(
                text = "Button Text",
                onClick = {},
            )
            // This entry exercises the leadingIcon path, with an icon from the app's drawable
            // resources.
            MediumTertiaryButton(
                text = "Button Text",
                onClick = {},
                leadingIcon = painterResource(R.drawable.ic_search),
            )
            // Only MediumTertiaryButton is previewed with enabled = false, so the disabled colors
            // of the other variants are not shown.
            MediumTertiaryButton(
                text = "Button Text",
                onClick = {},
                enabled = false,
            )

            MediumTertiaryPinkButton(
                text = "Site-Link",
                onClick = {},
            )

            // This outline button has no wrapContentWidth, so its width here is decided by the
            // Column and CoreOutlineButton.
            MediumTertiaryPinkOutlineButton(
                text = "Site-Link",
                onClick = {},
            )
        }
    }
}
