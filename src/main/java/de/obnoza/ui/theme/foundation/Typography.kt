/*
 * Holds the app's text styles as fixed Compose TextStyle values in one object, with the font
 * families they use and a composition local that hands the object down the UI tree. The first
 * group of styles copies a private Lato base and changes only weight, size, line height and letter
 * spacing. The later groups build each TextStyle from scratch on Inter-based families. Every style
 * names a weight, and Compose picks the matching Font entry from the style's family when the text
 * is drawn.
 */
package de.obnoza.ui.theme.foundation

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import de.obnoza.R

/**
 * As a Kotlin object this has a single instance, so LocalTypography, typed on this object, can
 * only ever carry this same instance.
 */
object Typography {

    /**
     * Base for the Lato-backed styles: copy() keeps its fontFamily and lets each caller override
     * the rest. lato is a top-level property, so reading it here triggers its initialisation even
     * though it is declared below the object.
     */
    private val defaultTextStyle = TextStyle(
        fontWeight = FontWeight.Normal,
        fontFamily = lato,
    )

    /**
     * Example: copy() swaps Normal for Black, so with lato this resolves to lt_lato_black at 20sp
     * on a 24sp line. Fields not passed, such as fontFamily, come from defaultTextStyle.
     */
    val headline1: TextStyle = defaultTextStyle.copy(
        fontWeight = FontWeight.Black,
        fontSize = 20.sp,
        lineHeight = 24.sp,
        letterSpacing = 0.05.sp,
    )

    val headline2: TextStyle = defaultTextStyle.copy(
        fontWeight = FontWeight.Black,
        fontSize = 16.sp,
        lineHeight = 18.sp,
        letterSpacing = 0.02.sp,
    )

    /**
     * No letterSpacing is passed, and the base sets none, so this style keeps TextStyle's
     * unspecified letter spacing.
     */
    val headline3: TextStyle = defaultTextStyle.copy(
        fontWeight = FontWeight.Black,
        fontSize = 32.sp,
        lineHeight = 32.sp,
    )

    val textLink: TextStyle = defaultTextStyle.copy(
        fontWeight = FontWeight.Black,
        fontSize = 14.sp,
        lineHeight = 18.sp,
        letterSpacing = 0.04.sp,
    )

    val miniBold: TextStyle = defaultTextStyle.copy(
        fontWeight = FontWeight.Black,
        fontSize = 10.sp,
        lineHeight = 14.sp,
        letterSpacing = 0.04.sp,
    )

    /**
     * FontWeight.Normal repeats the base weight, so this style resolves to lt_lato_regular like
     * defaultTextStyle itself.
     */
    val copy: TextStyle = defaultTextStyle.copy(
        fontWeight = FontWeight.Normal,
        fontSize = 14.sp,
        lineHeight = 18.sp,
        letterSpacing = 0.04.sp,
    )

    val mini: TextStyle = defaultTextStyle.copy(
        fontWeight = FontWeight.Normal,
        fontSize = 10.sp,
        lineHeight = 18.sp,
        letterSpacing = 0.04.sp,
    )

    val mark: TextStyle = defaultTextStyle.copy(
        fontWeight = FontWeight.Normal,
        fontSize = 12.sp,
        lineHeight = 10.sp,
        letterSpacing = 0.05.sp,
    )

    /**
     * Like headline3, this leaves letter spacing unspecified because neither the copy nor the base
     * sets it.
     */
    val stationName: TextStyle = defaultTextStyle.copy(
        fontWeight = FontWeight.Black,
        fontSize = 10.sp,
        lineHeight = 12.sp,
    )

    val inputLabel: TextStyle = defaultTextStyle.copy(
        fontWeight = FontWeight.Normal,
        fontSize = 16.sp,
        lineHeight = 18.sp,
        letterSpacing = 0.04.sp,
    )

    val floatingLabel: TextStyle = defaultTextStyle.copy(
        fontWeight = FontWeight.Normal,
        fontSize = 12.sp,
        lineHeight = 14.sp,
        letterSpacing = 0.04.sp,
    )

    /**
     * Same size and Black weight as headline1, but with a 25sp line and 0.04sp spacing instead of
     * 24sp and 0.05sp.
     */
    val navbarTitle: TextStyle = defaultTextStyle.copy(
        fontWeight = FontWeight.Black,
        fontSize = 20.sp,
        lineHeight = 25.sp,
        letterSpacing = 0.04.sp,
    )

    /**
     * inter_Bold
     */
    val menuHeadline: TextStyle = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = inter_bold,
        letterSpacing = 3.sp,
    )

    /**
     * italic, black
     */
    val menuTeaser: TextStyle = TextStyle(
        fontSize = 20.sp,
        fontWeight = FontWeight.Black,
        fontFamily = interTight,
        fontStyle = FontStyle.Italic
    )

    /**
     * inter_Bold
     */
    val menuIcon: TextStyle = TextStyle(
        fontWeight = FontWeight.Bold,
        fontSize = 16.sp,
        fontFamily = interTightBold,
    )

    /**
     * inter_Italic, inter_black
     */
    val menuImageSmall: TextStyle = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Black,
        fontFamily = interTightItalic,
        fontStyle = FontStyle.Italic
    )

    /**
     * h1 typography, italic.
     */
    val h1: TextStyle = TextStyle(
        fontFamily = inter,
        fontSize = 40.sp,
        fontWeight = FontWeight.Black,
        fontStyle = FontStyle.Italic,
        letterSpacing = 0.5.sp,
        lineHeight = 44.0.sp,
    )

    /**
     * h2 typography, italic.
     */
    val h2: TextStyle = TextStyle(
        fontFamily = inter,
        fontSize = 34.sp,
        fontWeight = FontWeight.Black,
        fontStyle = FontStyle.Italic,
        letterSpacing = 0.0.sp,
        lineHeight = 40.8.sp,
    )

    /**
     * h3 typography.
     */
    val h3: TextStyle = TextStyle(
        fontFamily = inter,
        fontSize = 25.sp,
        fontWeight = FontWeight.Black,
        letterSpacing = 0.5.sp,
        lineHeight = 30.0.sp,
    )

    /**
     * h3 italic typography.
     */
    val h3Italic: TextStyle = TextStyle(
        fontFamily = inter,
        fontSize = 25.sp,
        fontWeight = FontWeight.Black,
        fontStyle = FontStyle.Italic,
        letterSpacing = 0.0.sp,
        lineHeight = 30.0.sp,

        )

    /**
     * h4 typography.
     */
    val h4: TextStyle = TextStyle(
        fontFamily = inter,
        fontSize = 20.sp,
        fontWeight = FontWeight.Bold,
        letterSpacing = 0.0.sp,
        lineHeight = 24.0.sp,
    )

    /**
     * h4 italic typography.
     */
    val h4Italic: TextStyle = TextStyle(
        fontFamily = inter,
        fontSize = 20.sp,
        fontWeight = FontWeight.Black,
        fontStyle = FontStyle.Italic,
        letterSpacing = 0.0.sp,
        lineHeight = 24.0.sp,
    )

    /**
     * spitzmarke S typography.
     */
    val spitzmarkeS: TextStyle = TextStyle(
        fontFamily = inter,
        fontWeight = FontWeight.Normal,
        fontSize = 10.sp,
        lineHeight = 12.0.sp,
        letterSpacing = 2.sp,
    )

    /**
     * spitzmarke S bold typography.
     */
    val spitzmarkeSBold: TextStyle = TextStyle(
        fontFamily = inter,
        fontWeight = FontWeight.Bold,
        fontSize = 10.sp,
        lineHeight = 12.0.sp,
        letterSpacing = 2.sp,
    )

    /**
     * spitzmarke M typography.
     */
    val spitzmarkeM: TextStyle = TextStyle(
        fontFamily = inter,
        fontWeight = FontWeight.Normal,
        fontSize = 12.sp,
        lineHeight = 14.4.sp,
        letterSpacing = 2.sp,
    )

    /**
     * spitzmarke M bold typography.
     */
    val spitzmarkeMBold: TextStyle = TextStyle(
        fontFamily = inter,
        fontWeight = FontWeight.Bold,
        fontSize = 12.sp,
        lineHeight = 14.4.sp,
        letterSpacing = 2.sp,
    )

    /**
     * spitzmarke L typography.
     */
    val spitzmarkeL: TextStyle = TextStyle(
        fontFamily = inter,
        fontWeight = FontWeight.Normal,
        fontSize = 16.sp,
        lineHeight = 19.2.sp,
        letterSpacing = 2.sp,
    )

    /**
     * spitzmarke L bold typography.
     */
    val spitzmarkeLBold: TextStyle = TextStyle(
        fontFamily = inter,
        fontWeight = FontWeight.Bold,
        fontSize = 16.sp,
        lineHeight = 19.2.sp,
        letterSpacing = 2.sp,
    )

    /**
     * Secondary Body typography.
     */
    val secondaryBody: TextStyle = TextStyle(
        fontFamily = inter,
        fontWeight = FontWeight.Normal,
        fontSize = 16.sp,
        lineHeight = 19.2.sp,
        letterSpacing = 0.sp,
    )

    /**
     * Secondary Body typography bold.
     */
    val secondaryBodyBold: TextStyle = TextStyle(
        fontFamily = inter,
        fontWeight = FontWeight.Bold,
        fontSize = 16.sp,
        lineHeight = 19.2.sp,
        letterSpacing = 0.sp,
    )

    /**
     * Secondary Body link typography.
     */
    val secondaryBodyLink: TextStyle = TextStyle(
        fontFamily = inter,
        fontWeight = FontWeight.Normal,
        fontSize = 16.sp,
        lineHeight = 19.2.sp,
        letterSpacing = 0.4.sp,
    )

    /**
     * Secondary Body link typography bold.
     */
    val secondaryBodyLinkBold: TextStyle = TextStyle(
        fontFamily = inter,
        fontWeight = FontWeight.Bold,
        fontSize = 16.sp,
        lineHeight = 19.2.sp,
        letterSpacing = 0.4.sp,
    )

    /**
     * Caption typography.
     */
    val captionNew: TextStyle = TextStyle(
        fontFamily = inter,
        fontWeight = FontWeight.Normal,
        fontSize = 12.sp,
        lineHeight = 14.4.sp,
        letterSpacing = 0.4.sp,
    )

    /**
     * Uses the same metrics as captionNew with Bold weight. Most Inter styles keep lineHeight at
     * 1.2 times fontSize, e.g. 12sp gives 14.4sp and 16sp gives 19.2sp, while h1 uses 1.1 times
     * (40sp gives 44sp).
     */
    val captionBold: TextStyle = TextStyle(
        fontFamily = inter,
        fontWeight = FontWeight.Bold,
        fontSize = 12.sp,
        lineHeight = 14.4.sp,
        letterSpacing = 0.4.sp,
    )

    /**
     * Caption link typography.
     */
    val captionLink: TextStyle = TextStyle(
        fontFamily = inter,
        fontWeight = FontWeight.Normal,
        fontSize = 12.sp,
        lineHeight = 14.4.sp,
        letterSpacing = 0.4.sp,
    )

    /**
     * Shares the 12sp size and 14.4sp line of the other caption styles but sets letter spacing to
     * 0sp.
     */
    val captionLinkBold: TextStyle = TextStyle(
        fontFamily = inter,
        fontWeight = FontWeight.Bold,
        fontSize = 12.sp,
        lineHeight = 14.4.sp,
        letterSpacing = 0.0.sp,
    )

}

/**
 * Both entries declare their weight, so FontWeight.Black and FontWeight.Normal on a Lato-based
 * style each map to their own font file.
 */
val lato = FontFamily(
        Font(R.font.lt_lato_black, FontWeight.Black),
        Font(R.font.lt_lato_regular, FontWeight.Normal)
)

/**
 * A Font given only a resource defaults to FontWeight.Normal and FontStyle.Normal, so this
 * one-entry family registers inter_bold under Normal weight. menuHeadline requests FontWeight.Bold
 * from it.
 */
val inter_bold = FontFamily(
        Font(R.font.inter_bold)
)

/**
 * A single entry with default Normal weight and style; menuIcon requests FontWeight.Bold from it.
 */
val interTightBold = FontFamily(
        Font(R.font.inter_tight_bold)
)

/**
 * A single entry with default Normal weight and style; menuTeaser requests Black Italic from it.
 */
val interTight = FontFamily(
        Font(R.font.inter_tight_black)
)

/**
 * The italic font file here is registered under the default Normal weight and Normal style, while
 * menuImageSmall requests Black Italic.
 */
val interTightItalic = FontFamily(
        Font(R.font.inter_tight_black_italic)
)

/**
 * Compose picks an entry by the requested weight and style. For example, h1 asks for Black Italic
 * and gets inter_tight_black_italic, h3 asks for Black upright and gets inter_tight_black, and
 * spitzmarkeS asks for Normal and gets inter_regular.
 */
val inter = FontFamily(
    Font(R.font.inter_regular, FontWeight.Normal),
    Font(R.font.inter_bold, FontWeight.Bold),
    Font(R.font.inter_tight_bold, FontWeight.Bold),
    Font(R.font.inter_tight_black, FontWeight.Black),
    Font(R.font.inter_tight_black_italic, FontWeight.Black, FontStyle.Italic),
)

/**
 * A static composition local does not track reads, so changing the provided value recomposes the
 * whole provided subtree. A provider such as CompositionLocalProvider(LocalTypography provides
 * Typography) must wrap any composable that reads it.
 */
val LocalTypography = staticCompositionLocalOf<Typography> {
    // The default factory runs only when current is read without a provider, and error() then
    // throws IllegalStateException with this message.
    error("No typography provided")
}
