package de.obnoza.ui.theme.foundation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

/**
 * Provides the app's colours, text styles and dimensions to [content], where [LtTheme]'s getters
 * read them.
 */
@Composable
fun LtTheme(content: @Composable () -> Unit) {
    CompositionLocalProvider(
        LocalColors provides lightColors,
        LocalTypography provides Typography,
        LocalDimens provides Dimens,
        content = content
    )
}

/**
 * Each getter reads the nearest provided value, so it works only during composition.
 */
object LtTheme {

    val typography: Typography
        @Composable get() = LocalTypography.current

    val colors: Colors
        @Composable get() = LocalColors.current

    val dimens: Dimens
        @Composable get() = LocalDimens.current
}
