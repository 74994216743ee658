/*
 * Logs the user out by clearing all favorite spots, then the user store, then calling
 * setUpdateRoom with the Spot view, in that sequence.
 */
package de.obnoza.view.login.logout.domain

import de.obnoza.local.store.UserStore
import de.obnoza.repository.FavoriteSpotRepository
import de.obnoza.util.RoomUpdaterManager

class LogoutUseCase(
    private val userStore: UserStore,
    private val favoriteSpotRepository: FavoriteSpotRepository,
    private val roomUpdaterManager: RoomUpdaterManager
) {
    /**
     * Suspending, so it must be called from a coroutine.
     */
    suspend fun logout() {
        favoriteSpotRepository.clearAllFavoriteSpots()
        userStore.clearStore()
        roomUpdaterManager.setUpdateRoom(RoomUpdaterManager.View.Spot)
    }
}
