/*
 * Holds two composable lambdas with a BoxScope receiver, each rendering a DateItem with the same
 * fixed date and a different fixed title.
 */
package de.obnoza.view.myplan.views

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal object ComposableSingletonsMyPlanTimeLineGroupKt {
  /**
   * The Modifier argument goes to DateItem unchanged, so the caller decides its placement and
   * size.
   */
  val lambda1: @Composable BoxScope.(Modifier) -> Unit = {
      DateItem(
          modifier = it,
          title = "Ankunft in NYC",
          date = "03.02.2025"
      )
  }

  val lambda2: @Composable BoxScope.(Modifier) -> Unit = {
      DateItem(
          modifier = it,
          title = "Abreise Aus NYC",
          date = "03.02.2025"
      )
  }
}
