/*
 * Stores and lists article_menu rows; insertAll replaces any row whose id already exists, so a
 * refreshed menu overwrites the stored one.
 */
package de.obnoza.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import de.obnoza.local.model.ArticleMenuData

@Dao
interface ArticleMenuDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(articles: List<ArticleMenuData>)

    @Query("SELECT * FROM article_menu")
    suspend fun getAllArticleMenus(): List<ArticleMenuData>

}
