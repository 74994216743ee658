/*
 * Implements FavoriteSpotRepository by forwarding each call unchanged to FavoriteSpotDao. It adds
 * no mapping, caching or error handling, so any exception or null from the DAO reaches the caller
 * as it is.
 */
package de.obnoza.repository

import de.obnoza.local.dao.FavoriteSpotDao
import de.obnoza.local.model.FavoriteSpot
import kotlinx.coroutines.flow.Flow

internal class FavoriteSpotRepositoryImpl(
    private val local: FavoriteSpotDao,
): FavoriteSpotRepository {

    override suspend fun insertFavoriteSpot(favoriteSpot: FavoriteSpot) {
        local.insertFavoriteSpot(favoriteSpot)
    }

    override suspend fun updateFavoriteSpot(favoriteSpot: FavoriteSpot) {
        local.updateFavoriteSpot(favoriteSpot)
    }

    /**
     * A null result comes straight from the DAO when it returns no spot for this id.
     */
    override suspend fun getFavoriteSpotById(spotId: String): FavoriteSpot? {
        return local.getFavoriteSpotById(spotId)
    }

    override suspend fun deleteFavoriteSpotById(spotId: String) {
        local.deleteFavoriteSpotById(spotId)
    }

    override suspend fun clearAllFavoriteSpots() {
        local.clearAllFavoriteSpots()
    }

    /**
     * Not suspending, because it only hands back the DAO's Flow; reading happens when a caller
     * collects it.
     */
    override fun observeFavoriteSpots(): Flow<List<FavoriteSpot>> {
        return local.observeFavoriteSpots()
    }

    override suspend fun getAllSpots(): List<FavoriteSpot> {
        return local.getAllSpots()
    }
}
