/*
 * Writes and reads rows of the articles table; inserts overwrite any existing row with the same
 * id.
 */
package de.obnoza.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import de.obnoza.local.model.ArticleData

@Dao
interface ArticleDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(articles: List<ArticleData>)

    @Query("SELECT * FROM articles")
    suspend fun getAllArticles(): List<ArticleData>

    /**
     * Ids with no matching row are simply absent from the result, and the result order is not tied
     * to the order of ids.
     */
    @Query("SELECT * FROM articles WHERE id IN (:ids)")
    suspend fun getAllArticlesByIds(ids: List<Int>): List<ArticleData>

}
