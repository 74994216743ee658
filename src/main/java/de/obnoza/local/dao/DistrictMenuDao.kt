/*
 * Stores and lists district_menu rows; insertAll overwrites any stored row with the same primary
 * key, so newer menu data wins.
 */
package de.obnoza.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import de.obnoza.local.model.DistrictMenuData

@Dao
interface DistrictMenuDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(districtMenu: List<DistrictMenuData>)

    @Query("SELECT * FROM district_menu")
    suspend fun getAllDistrictMenus(): List<DistrictMenuData>

}
