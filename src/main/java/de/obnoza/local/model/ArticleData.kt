/*
 * Room entity for the articles table, keyed by id, with every field optional.
 */
package de.obnoza.local.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * List and nested object fields are stored through the database's registered Converter, since
 * SQLite has no column type for them.
 */
@Entity(tableName = "articles")
data class ArticleData(
    @PrimaryKey
    val id: Int? = null,
    val date: String? = null,
    val modified: String? = null,
    val link: String? = null,
    val title: String? = null,
    val image: ImageData? = null,
    val parent: Int? = null,
    val categories: List<Int>? = null,
    val tags: List<String>? = null,
    val districts: List<String>? = null,
    val relatedArticles: List<RelatedArticleData>? = null,
    val appSetting: AppSettingData? = null,
)
