/*
 * Holds two identical composable lambdas, each drawing an empty Box filled white and outlined by a
 * 1 dp gray border at 30 % opacity with 4 dp rounded corners.
 */
package de.obnoza.view.myplan.views

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal object ComposableSingletonsMyPlanStackCardKt {
  /**
   * The background uses the default rectangle shape, so only the border, not the white fill,
   * follows the rounded corners.
   */
  val lambda1: @Composable () -> Unit = {
      Box(
          modifier = Modifier
              .background(Color.White)
              .border(1.dp, Color.Gray.copy(alpha = 0.3f), RoundedCornerShape(4.dp)))
  }

  val lambda2: @Composable () -> Unit = {
      Box(
          modifier = Modifier
              .background(Color.White)
              .border(1.dp, Color.Gray.copy(alpha = 0.3f), RoundedCornerShape(4.dp)))
  }
}
