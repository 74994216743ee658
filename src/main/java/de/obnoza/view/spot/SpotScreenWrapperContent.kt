/*
 * Builds the bottom sheet content for a scaffold. MyBottomSheet gets the view model and analytics,
 * and dismissing it launches a collapse of the sheet in the given coroutine scope.
 */
package de.obnoza.view.spot

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import de.obnoza.tracking.TrackingAnalytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The sheet height is read from the two states on each composition. For example, an 800.dp screen
 * with a 56.dp top bar gives 800 - 56 - 20 = 724.dp.
 */
internal fun SpotScreenWrapperContent(
    viewModel: SpotViewModel,
    trackingAnalytics: TrackingAnalytics,
    coroutineScope: CoroutineScope,
    scaffoldState: BottomSheetScaffoldState,
    screenHeight: MutableState<Dp>,
    topAppBarHeight: MutableState<Dp>
): @Composable ColumnScope.() -> Unit = {
    MyBottomSheet(
        viewModel = viewModel,
        analytics = trackingAnalytics,
        onSheetDismiss = { coroutineScope.launch { scaffoldState.bottomSheetState.collapse() } },
        modifier = Modifier.requiredHeight(screenHeight.value - topAppBarHeight.value - 20.dp)
    )
}
