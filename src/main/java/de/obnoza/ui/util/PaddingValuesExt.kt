/*
 * Sums two PaddingValues side by side, using the current layout direction to resolve start and end
 * before adding them.
 */
package de.obnoza.ui.util

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalLayoutDirection

/**
 * Must be called during composition to read LocalLayoutDirection; for example, start 8dp plus
 * start 4dp gives start 12dp, and top 2dp plus 0dp gives 2dp.
 */
@Composable
operator fun PaddingValues.plus(other: PaddingValues) =
    LocalLayoutDirection.current.let { layoutDirection ->
        PaddingValues(
            start = calculateStartPadding(layoutDirection) + other.calculateStartPadding(layoutDirection),
            top = calculateTopPadding() + other.calculateTopPadding(),
            end = calculateEndPadding(layoutDirection) + other.calculateEndPadding(layoutDirection),
            bottom = calculateBottomPadding() + other.calculateBottomPadding(),
        )
    }
