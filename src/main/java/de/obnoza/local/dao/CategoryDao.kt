/*
 * Caches and lists categories; insertAll keeps existing rows on key conflict, so a category sent
 * again with the same key is not updated.
 */
package de.obnoza.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import de.obnoza.local.model.CategoryData

@Dao
interface CategoryDao {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAll(categories: List<CategoryData>)

    @Query("SELECT * FROM categories")
    suspend fun getAllCategories(): List<CategoryData>
}
