/*
 * Flips the spot bottom sheet: a collapsed sheet is expanded, and in any other state a tracking
 * event is sent and the sheet is collapsed; being suspending, it must run in a coroutine.
 */
package de.obnoza.view.spot

import androidx.compose.material.BottomSheetScaffoldState
import de.obnoza.tracking.TrackingAnalytics
import de.obnoza.tracking.TrackingKey

internal suspend fun toggleSpotBottomSheet(
    scaffoldState: BottomSheetScaffoldState,
    trackingAnalytics: TrackingAnalytics,
) {
    if (scaffoldState.bottomSheetState.isCollapsed) {
        scaffoldState.bottomSheetState.expand()
    } else {
        trackingAnalytics.track(TrackingKey.SPOT_LIST_MAP_OPEN_FILTER)
        scaffoldState.bottomSheetState.collapse()
    }
}
