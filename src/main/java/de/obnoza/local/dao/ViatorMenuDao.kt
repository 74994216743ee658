/*
 * Room data access for ViatorMenuData. It reads the whole table at once and bulk-inserts with
 * REPLACE, so a row whose uid already exists is overwritten. Deletes match rows by primary key.
 */
package de.obnoza.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import de.obnoza.local.model.ViatorMenuData

@Dao
interface ViatorMenuDao {
    @Query("SELECT * FROM viatormenudata")
    suspend fun getViatorMenu(): List<ViatorMenuData>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(users: List<ViatorMenuData>)

    @Delete
    suspend fun delete(user: ViatorMenuData)

    @Delete
    suspend fun deleteUsers(vararg users: ViatorMenuData)
}
