/*
 * Caches and reads travel guides; insertAll keeps existing rows on key conflict instead of
 * updating them.
 */
package de.obnoza.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import de.obnoza.local.model.TravelGuideData

@Dao
interface TravelGuideDao {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAll(users: List<TravelGuideData>)

    @Query("SELECT * FROM travel_guides")
    suspend fun getTravelGuides(): List<TravelGuideData>

    /**
     * Returns null when no guide has this code.
     */
    @Query("SELECT * FROM travel_guides WHERE code = :code")
    suspend fun getTravelGuideByCode(code: Int): TravelGuideData?
}
