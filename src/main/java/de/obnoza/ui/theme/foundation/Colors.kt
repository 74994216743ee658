/*
 * Groups the app's named palette into one immutable value, which LtTheme provides through
 * LocalColors and reads back.
 */
package de.obnoza.ui.theme.foundation

import androidx.compose.ui.graphics.Color

/**
 * Data-class equality covers all twenty colours, and copy() can derive a variant palette with only
 * selected fields changed.
 */
data class Colors(
    val plasticPink: Color,
    val plasticPinkPressed: Color,
    val almostBlack: Color,
    val darkGrey: Color,
    val grey: Color,
    val light: Color,
    val desire: Color,
    val bronze: Color,
    val taxi: Color,
    val fuel: Color,
    val turquiose: Color,
    val royal: Color,
    val ube: Color,
    val gloomy: Color,
    val white: Color,
    val scan: Color,
    val boyzone: Color,
    val boyzoneLight: Color,
    val dark: Color,
    val blue: Color
)
