/*
 * Stores or removes a favorite for a spot or tour, then spreads the change. It tracks new
 * favorites, optionally updates the travel plan, and triggers plan and room refreshes. The suspend
 * method runs these steps in order, so storage is written before the updaters run.
 */
package de.obnoza.view.common.domain

import androidx.core.os.bundleOf
import de.obnoza.local.model.FavoriteSpot
import de.obnoza.local.model.SpotData
import de.obnoza.repository.FavoriteSpotRepository
import de.obnoza.tracking.TrackingAnalytics
import de.obnoza.tracking.TrackingEvent
import de.obnoza.tracking.TrackingKey
import de.obnoza.util.MyPlanUpdaterManager
import de.obnoza.util.RoomUpdaterManager
import de.obnoza.view.myplan.domain.MyTravelPlanUseCase

/**
 * Use case that handles the favorite status of a Spot or Tour.
 */
class SpotFavoriteUseCase(
    private val roomUpdaterManager: RoomUpdaterManager,
    private val favoriteSpotRepository: FavoriteSpotRepository,
    private val trackingAnalytics: TrackingAnalytics,
    private val myTravelPlanUseCase: MyTravelPlanUseCase,
    private val myPlanUpdaterManager: MyPlanUpdaterManager
) {

    @Suppress("LongParameterList")
    suspend fun updateFavoriteState(
        objectId: Int,
        spotType: String,
        isFavorite: Boolean,
        trackingKey: TrackingKey,
        view: RoomUpdaterManager.View,
        updatePlan: Boolean = true
    ) {
        // The Int id is stored in string form, so insert and delete share one key, e.g. 42 becomes
        // "42".
        if (isFavorite) {
            favoriteSpotRepository.insertFavoriteSpot(FavoriteSpot(objectId.toString()))
        } else {
            favoriteSpotRepository.deleteFavoriteSpotById(objectId.toString())
        }

        // Any type other than the tour type, including unknown strings, is tracked under "spot".
        val objectKey = if (spotType == SpotData.SpotType.TOUR.type) "tour" else "spot"
        // Only additions are tracked; removals send no event.
        if (isFavorite) {
            trackingAnalytics.track(
                TrackingEvent(
                    trackingKey.value,
                    bundleOf(objectKey to objectId)
                )
            )
        }

        if (updatePlan) {
            myTravelPlanUseCase.updatePlan(objectId, spotType, isFavorite)
        }
        // Runs even when the plan was skipped, with updatePlan passed on as given.
        myPlanUpdaterManager.refreshPlan(updatePlan)
        roomUpdaterManager.setUpdateRoom(view)
    }
}
