package de.obnoza.ui.theme.foundation

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

import de.obnoza.R

/**
 * Only Black and Normal are bundled, so other requested weights resolve to the closest of these.
 */
val lato = FontFamily(
        Font(R.font.lt_lato_black, FontWeight.Black),
        Font(R.font.lt_lato_regular, FontWeight.Normal)
)

val inter_bold = FontFamily(
        Font(R.font.inter_bold)
)

val interTightBold = FontFamily(
        Font(R.font.inter_tight_bold)
)

val interTight = FontFamily(
        Font(R.font.inter_tight_black)
)

val interTightItalic = FontFamily(
        Font(R.font.inter_tight_black_italic)
)

val inter = FontFamily(
    Font(R.font.inter_regular, FontWeight.Normal),
    Font(R.font.inter_bold, FontWeight.Bold),
    Font(R.font.inter_tight_bold, FontWeight.Bold),
    Font(R.font.inter_tight_black, FontWeight.Black),
    Font(R.font.inter_tight_black_italic, FontWeight.Black),
)

/**
 * Reading this outside a provider throws; being static, a new value recomposes the whole provided
 * subtree.
 */
val LocalTypography = staticCompositionLocalOf<Typography> {
    error("No typography provided")
}
