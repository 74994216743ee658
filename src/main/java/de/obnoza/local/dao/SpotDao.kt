/*
 * Caches, lists, looks up and searches spots; insertAll overwrites any stored row with the same
 * primary key.
 */
package de.obnoza.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import de.obnoza.local.model.SpotData

@Dao
interface SpotDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(spots: List<SpotData>)

    @Query("SELECT * FROM spots")
    suspend fun getAllSpots(): List<SpotData>

    /**
     * Looks up by the code column; returns null when no spot has that code.
     */
    @Query("SELECT * FROM spots WHERE code = :id")
    suspend fun getSpotById(id: Int): SpotData?

    @Query("SELECT * FROM spots WHERE title LIKE '%' || :query || '%'")
    suspend fun searchSpots(query: String): List<SpotData>
}
