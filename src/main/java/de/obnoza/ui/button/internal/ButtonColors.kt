/*
 * Groups six colours into background and content pairs for the normal, disabled and pressed
 * states.
 */
package de.obnoza.ui.button.internal

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
data class ButtonColors(
	val backgroundColor: Color,
	val contentColor: Color,
	val disabledBackgroundColor: Color,
	val disabledContentColor: Color,
	val pressedBackgroundColor: Color,
	val pressedContentColor: Color,
)
