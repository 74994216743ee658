/*
 * Caches and lists districts; insertAll ignores rows whose primary key is already stored, leaving
 * the earlier copy in place.
 */
package de.obnoza.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import de.obnoza.local.model.DistrictData

@Dao
interface DistrictDao {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAll(districts: List<DistrictData>)

    @Query("SELECT * FROM districts")
    suspend fun getDistricts(): List<DistrictData>
}
