/*
 * Room entity for one entry of the article_menu table, keyed by id; all fields may be null.
 */
package de.obnoza.local.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "article_menu")
data class ArticleMenuData(
    @PrimaryKey
    val id: Int? = null,
    val name: String? = null,
    val menuItemId: Int? = null,
    val type: String? = null,
    val url: String? = null
)
