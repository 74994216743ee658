/*
 * Draws a row of circular dots that bounce upward one after another in a loop. Each dot keeps its
 * own remembered animation value. A coroutine delays each dot by its index times 125 ms, then runs
 * an endless keyframe animation that writes its progress into that value. The values are collected
 * in dot order, and each one becomes a negative vertical offset on a LoadingDot.
 */
package de.obnoza.ui.loading

import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay

@Composable
fun LoadingIndicator(
  modifier: Modifier = Modifier,
  settings: LoadingIndicatorSettings = LoadingIndicatorSettings.defaultSetting,
) {

  // Aggregate dot animations
  val animations = mutableListOf<Float>()
  repeat(settings.numberOfDots) { i ->
    var target by remember { mutableStateOf(0f) }
    // The key never changes, so each dot's animation starts once and is not restarted when
    // settings change.
    LaunchedEffect(true) {
      // Each dot starts 125 ms after the one before it. With three dots the start delays are 0,
      // 125 and 250 ms.
      val initial = 0f
      // Delay initial position
      delay(i * 125L)
      animate(
        initialValue = initial,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
          animation = keyframes {
            durationMillis = settings.animationDuration
            // The value rises to 1 by 250 ms and falls back to 0 by 500 ms. It then rests, and
            // with the default 900 ms duration the rest lasts 400 ms.
            initial at 0 with LinearOutSlowInEasing
            1f at 250 with LinearOutSlowInEasing
            initial at 500 with LinearOutSlowInEasing
            initial at 900 with LinearOutSlowInEasing
          },
          repeatMode = RepeatMode.Restart,
        ),
      ) { currentValue, _ ->
        target = currentValue
      }
    }
    // Add to list
    animations.add(target)
  }

  // Show layout
  Row(
    modifier = modifier,
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // The offset moves each drawn dot without changing its measured size, so the row keeps its
    // size while the dots bounce.
    animations.forEach {
      // Values run from 0 to 1 and are negated so dots move up; the default 1.5.dp gives a peak
      // offset of 1.5.dp at any density.
      LoadingDot(
        color = settings.color,
        modifier = Modifier
          .padding(horizontal = settings.indicatorSpacing)
          .width(settings.indicatorSize.dp)
          .aspectRatio(1f)
          // Control offsets
          .offset(y = settings.distance * (-it)),
      )
    }
  }
}

/**
 * The dot's size comes entirely from the caller's modifier.
 */
@Composable
private fun LoadingDot(
  color: Color,
  modifier: Modifier = Modifier,
) {
  Box(
    modifier = modifier
      .clip(CircleShape)
      .background(color),
  )
}
