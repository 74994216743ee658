package de.obnoza.view.myplan

import de.obnoza.local.model.SpotData
import de.obnoza.tracking.TrackingKey
import de.obnoza.util.RoomUpdaterManager

/**
 * Removes the checked spots from the favorites and updates the plan with the remaining items.
 */
suspend fun MyPlanViewModel.deleteFavoriteItems(
    checkedSortedItems: List<MyPlanViewModel.MyPlanSpot>,
    checkedUnsortedItems: List<MyPlanViewModel.MyPlanSpot>,
    updatedUnsortedItems: List<SpotData>,
    updatedSortedItems: List<List<SpotData>>,
) {
    // Each checked spot is unfavorited in turn, without the use case's own plan update: the plan
    // is sent once below.
    checkedSortedItems.forEach {
        favoriteUseCase.updateFavoriteState(
            objectId = it.spot.uid,
            spotType = it.spot.spotType.type,
            isFavorite = false,
            trackingKey = TrackingKey.LIKE_SPOT,
            view = RoomUpdaterManager.View.MyPLan,
            updatePlan = false
        )
    }

    checkedUnsortedItems.forEach {
        favoriteUseCase.updateFavoriteState(
            objectId = it.spot.uid,
            spotType = it.spot.spotType.type,
            isFavorite = false,
            trackingKey = TrackingKey.LIKE_SPOT,
            view = RoomUpdaterManager.View.MyPLan,
            updatePlan = false
        )
    }
    // The plan is rebuilt from the lists passed in, not from the checked items, and only after
    // every unfavorite call has returned.
    updatePlan(updatedUnsortedItems, updatedSortedItems)
}
