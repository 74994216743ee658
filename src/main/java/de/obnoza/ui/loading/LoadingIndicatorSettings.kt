package de.obnoza.ui.loading

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import de.obnoza.ui.theme.foundation.LtTheme

/**
 * Static ui setting for [LoadingIndicator] containing color, location and size data.
 *
 * @property [color] Color of [LoadingIndicator].
 * @property [numberOfDots] Amount of animation dots that gets rendered.
 * @property [indicatorSpacing] Space between each dot.
 * @property [indicatorSize] Size of the dots that gets rendered.
 * @property [distance] Amount of distance that will be used vertically while transforming dot positions.
 * @property [animationDuration] Duration of each transition.
 */
data class LoadingIndicatorSettings(
  val color: Color,
  val numberOfDots: Int,
  val indicatorSpacing: Dp,
  val indicatorSize: Int,
  val distance: Dp,
  val animationDuration: Int,
) {

  /**
   * The default animationDuration of 900 matches the last keyframe time used by LoadingIndicator.
   */
  companion object {

    /**
     * Default setting for [LoadingIndicator].
     */
    val defaultSetting
      /**
       * Composable because the color comes from LtTheme, so it is usable only inside composition;
       * each access builds a new instance.
       */
      @Composable
      get() = LoadingIndicatorSettings(
        color = LtTheme.colors.white,
        numberOfDots = 3,
        indicatorSpacing = 6.dp,
        indicatorSize = 9,
        distance = 1.5.dp,
        animationDuration = 900,
      )
  }
}
