/*
 * Declares the storage contract for favorite spots keyed by a String id: one-shot suspend reads
 * and writes, plus observeFavoriteSpots, a non-suspending Flow of the whole list.
 */
package de.obnoza.repository

import de.obnoza.local.model.FavoriteSpot
import kotlinx.coroutines.flow.Flow

interface FavoriteSpotRepository {
    suspend fun insertFavoriteSpot(favoriteSpot: FavoriteSpot)
    suspend fun updateFavoriteSpot(favoriteSpot: FavoriteSpot)
    suspend fun getFavoriteSpotById(spotId: String): FavoriteSpot?
    suspend fun deleteFavoriteSpotById(spotId: String)
    suspend fun clearAllFavoriteSpots()
    fun observeFavoriteSpots(): Flow<List<FavoriteSpot>>
    suspend fun getAllSpots(): List<FavoriteSpot>
}
