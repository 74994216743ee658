package de.obnoza.view.myplan

import de.obnoza.local.model.SpotData
import de.obnoza.tracking.TrackingKey
import de.obnoza.util.RoomUpdaterManager

/**
 * Removes the spot from the favorites and updates the plan from the given list.
 */
suspend fun MyPlanViewModel.updateFavoriteAndPlan(
    finalList: List<MyPLanListType>,
    spot: SpotData?,
) {
    val unsortedList = finalList.filterIsInstance<MyPLanListType.UnsortedType>().mapNotNull {
        it.unsortedItem?.spot
    }

    // Gives one inner list per date, in the order each date first appears. Empty-day rows carry a
    // null item and are dropped, so such a day yields an empty list.
    val sortedList = finalList
        .filterIsInstance<MyPLanListType.SortedType>()
        .groupBy { it.date } // Group by date
        .values // Iterate over groups
        .map { group ->
            group.mapNotNull { it.sortedItem?.spot } // Get non-null spots within each group
        }

    // A null spot still triggers a call, sending uid 0 and the default spot type.
    favoriteUseCase.updateFavoriteState(
        objectId = spot?.uid ?: 0,
        spotType = spot?.spotType?.type ?: SpotData.SpotType.DEFAULT.type,
        isFavorite = false,
        trackingKey = TrackingKey.LIKE_SPOT,
        view = RoomUpdaterManager.View.MyPLan,
        updatePlan = false
    )
    updatePlan(unsortedList, sortedList)
}
