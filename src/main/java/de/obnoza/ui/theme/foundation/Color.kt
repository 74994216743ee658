/*
 * Supplies the theme palette through a static composition local that fails when no palette is
 * provided.
 */
package de.obnoza.ui.theme.foundation

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * Reading this without a provider above throws, since the default factory calls error.
 */
val LocalColors: ProvidableCompositionLocal<Colors> =
  staticCompositionLocalOf { error("No colors provided") }

/**
 * A getter, so each read builds a new Colors; values are positional and must follow the Colors
 * constructor order.
 */
val lightColors
  get() =
    Colors(
      Color(0xFFFF076A),
      Color(0xFFE0075E),
      Color(0xFF2E3138),
      Color(0xFF9C9CAA),
      Color(0xFFDDDDE5),
      Color(0xFFF4F4F8),
      Color(0xFFEB3B5A),
      Color(0xFFFA8231),
      Color(0xFFF7B731),
      Color(0xFF20BF6B),
      Color(0xFF1DC2BA),
      Color(0xFF3867D6),
      Color(0xFFB950C6),
      Color(0xFF8050C1),
      Color(0xFFFFFFFF),
      Color(0xFF171819),
      Color(0xFF2D98DA),
      Color(0xFFE5F1F9),
      Color(0xFF2E3138),
      Color(0xFF0094D4),
    )
