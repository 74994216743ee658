/*
 * Stores and lists category_menu rows; insertAll replaces any row whose primary key is already
 * stored, so newer menu data wins.
 */
package de.obnoza.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import de.obnoza.local.model.CategoryMenuData

@Dao
interface CategoryMenuDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(categoryMenu: List<CategoryMenuData>)

    @Query("SELECT * FROM category_menu")
    suspend fun getAllCategoryMenus(): List<CategoryMenuData>
}
