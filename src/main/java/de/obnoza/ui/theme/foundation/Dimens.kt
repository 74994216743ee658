/*
 * Fixed dp sizes for spacing, corner radii and button heights, shared as a single object.
 */
package de.obnoza.ui.theme.foundation

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.dp

object Dimens {
    val spacingZero = 0.dp
    val spacingXS = 4.dp
    val spacingS = 8.dp
    val spacingM = 10.dp
    val spacingL = 16.dp
    val spacingXl = 24.dp
    val spacingXXl = 40.dp

    val cornerRadiusXS = 3.dp
    val cornerRadiusS = 7.dp
    val cornerRadiusM = 14.dp
    val cornerRadiusButton = 20.dp

    val smallButtonHeight = 24.dp
    val mediumButtonHeight = 40.dp
}

/**
 * Defaults to Dimens, so LtTheme.dimens still resolves when no provider wraps the caller.
 */
val LocalDimens = staticCompositionLocalOf { Dimens }
