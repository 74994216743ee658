/*
 * Builds button styling values from the current LtTheme: five colour sets, two borders, two
 * heights, two text styles and a corner radius. Every member is a composable getter or function,
 * so it can only be read during composition, and each read builds a new value from the theme at
 * that moment instead of caching one.
 */
package de.obnoza.ui.button.internal

import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import de.obnoza.ui.theme.foundation.LtTheme

object ButtonDefaults {

	val primaryButtonColors: ButtonColors
		@Composable get() = ButtonColors(
			backgroundColor = LtTheme.colors.plasticPink,
			contentColor = LtTheme.colors.white,
			disabledBackgroundColor = LtTheme.colors.light,
			disabledContentColor = LtTheme.colors.grey,
			pressedBackgroundColor = LtTheme.colors.plasticPinkPressed,
			pressedContentColor = LtTheme.colors.white
		)

	/**
	 * The background is white whether enabled or disabled, so only the grey content colour marks
	 * the disabled state.
	 */
	val secondaryButtonColors: ButtonColors
		@Composable get() = ButtonColors(
			backgroundColor = LtTheme.colors.white,
			contentColor = LtTheme.colors.almostBlack,
			disabledBackgroundColor = LtTheme.colors.white,
			disabledContentColor = LtTheme.colors.grey,
			pressedBackgroundColor = LtTheme.colors.light,
			pressedContentColor = LtTheme.colors.almostBlack
		)

	/**
	 * Follows the same pattern as the secondary set, but the content and pressed colours come from
	 * the boyzone shades.
	 */
	val categoryButtonColors: ButtonColors
		@Composable get() = ButtonColors(
			backgroundColor = LtTheme.colors.white,
			contentColor = LtTheme.colors.boyzone,
			disabledBackgroundColor = LtTheme.colors.white,
			disabledContentColor = LtTheme.colors.grey,
			pressedBackgroundColor = LtTheme.colors.boyzoneLight,
			pressedContentColor = LtTheme.colors.boyzone
		)

	/**
	 * The background is transparent when enabled and when disabled, so only the pressed state
	 * shows a fill.
	 */
	val tertiaryButtonColors: ButtonColors
		@Composable get() = ButtonColors(
			backgroundColor = Color.Transparent,
			contentColor = LtTheme.colors.darkGrey,
			disabledBackgroundColor = Color.Transparent,
			disabledContentColor = LtTheme.colors.grey,
			pressedBackgroundColor = LtTheme.colors.light,
			pressedContentColor = LtTheme.colors.darkGrey
		)

	/**
	 * The disabled colours repeat the enabled ones, so disabling does not change how the button
	 * looks.
	 */
	val loadingButtonColors: ButtonColors
		@Composable get() = ButtonColors(
			backgroundColor = LtTheme.colors.plasticPink,
			contentColor = LtTheme.colors.white,
			disabledBackgroundColor = LtTheme.colors.plasticPink,
			disabledContentColor = LtTheme.colors.white,
			pressedBackgroundColor = LtTheme.colors.plasticPinkPressed,
			pressedContentColor = LtTheme.colors.white,
		)

	/**
	 * The stroke width is fixed at 1 dp and only its colour comes from the theme.
	 */
	val secondaryBorder: BorderStroke
		@Composable get() = BorderStroke(1.dp, LtTheme.colors.grey)

	val categoryBorder: BorderStroke
		@Composable get() = BorderStroke(1.dp, LtTheme.colors.boyzone)

	/**
	 * Heights and text styles come in small and medium pairs, read from the theme's dimens and
	 * typography.
	 */
	@Composable
	fun smallButtonHeight(): Dp = LtTheme.dimens.smallButtonHeight

	@Composable
	fun mediumButtonHeight(): Dp = LtTheme.dimens.mediumButtonHeight

	@Composable
	fun smallButtonTextStyle(): TextStyle = LtTheme.typography.mini

	@Composable
	fun mediumButtonTextStyle(): TextStyle = LtTheme.typography.copy

	@Composable
	fun buttonCornerRadius(): Dp = LtTheme.dimens.cornerRadiusButton
}
