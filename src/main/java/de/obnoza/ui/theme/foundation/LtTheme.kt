package de.obnoza.ui.theme.foundation

import androidx.compose.runtime.Composable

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
