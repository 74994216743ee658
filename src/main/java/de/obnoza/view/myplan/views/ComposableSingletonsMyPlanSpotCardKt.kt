package de.obnoza.view.myplan.views

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import de.obnoza.R
import de.obnoza.view.myplan.MyPlanViewModel

internal object ComposableSingletonsMyPlanSpotCardKt {
  val lambda1: @Composable () -> Unit = {
      Image(
          painter = painterResource(id = R.drawable.ic_liked_test ),
          contentDescription = ""
      )
  }

  /**
   * Shows a card for a default MyPlanSpot with no-op callbacks, so spot and checkbox taps change
   * nothing.
   */
  val lambda2: @Composable () -> Unit = {
      val spotItem = MyPlanViewModel.MyPlanSpot()

      MyPlanSpotCard(
          spot = spotItem,
          onSpotClick = { id, type -> },
          onCheckedChange = { checked, spot -> }
      )


  }
}
