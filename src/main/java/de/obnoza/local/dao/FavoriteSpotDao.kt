/*
 * Keeps the set of favorited spots keyed by spotId, with one-shot reads, a Flow that re-emits the
 * full list whenever favorite_spots changes, and deletion by id or of all rows.
 */
package de.obnoza.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import de.obnoza.local.model.FavoriteSpot
import kotlinx.coroutines.flow.Flow

@Dao
interface FavoriteSpotDao {
    /**
     * A spot already in favorite_spots keeps its row, so adding it twice is a no-op.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertFavoriteSpot(favoriteSpot: FavoriteSpot)

    /**
     * Matches the row by spotId; if no such row exists nothing changes.
     */
    @Update
    suspend fun updateFavoriteSpot(favoriteSpot: FavoriteSpot)

    @Query("SELECT * FROM favorite_spots WHERE spotId = :spotId")
    suspend fun getFavoriteSpotById(spotId: String): FavoriteSpot?

    @Query("DELETE FROM favorite_spots WHERE spotId = :spotId")
    suspend fun deleteFavoriteSpotById(spotId: String)

    @Query("SELECT * FROM favorite_spots")
    fun observeFavoriteSpots(): Flow<List<FavoriteSpot>>

    /**
     * Not suspend, so the query runs on and blocks the calling thread.
     */
    @Query("SELECT * FROM favorite_spots")
    fun getAllSpots(): List<FavoriteSpot>

    @Query("DELETE FROM favorite_spots")
    suspend fun clearAllFavoriteSpots()
}
