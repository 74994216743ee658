/*
 * Moshi models of one article as the API returns it. Generated adapters map each snake_case JSON
 * name to its property, and every field defaults to null, so a key missing from the response still
 * decodes.
 */
package de.obnoza.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A post or a page; both endpoints answer with this shape.
 */
@JsonClass(generateAdapter = true)
data class ArticleResponse(
    @Json(name = "id") val id: Int? = null,
    @Json(name = "date") val date: String? = null,
    @Json(name = "modified") val modified: String? = null,
    @Json(name = "link") val link: String? = null,
    @Json(name = "title") val title: String? = null,
    @Json(name = "image") val image: ImageResponse? = null,
    @Json(name = "parent") val parent: Int? = null,
    @Json(name = "categories") val categories: List<Int>? = null,
    @Json(name = "tags") val tags: List<String>? = null,
    @Json(name = "districts") val districts: List<String>? = null,
    @Json(name = "related_articles") val relatedArticles: List<RelatedArticle>? = null,
    @Json(name = "app_settings") val appSettings: AppSettings? = null
) {
    /**
     * Each entry wraps its own list of ids, so the related article ids arrive as a list of lists.
     */
    @JsonClass(generateAdapter = true)
    data class RelatedArticle(
        @Json(name = "related_articles_id") val relatedArticlesId: List<Int>? = null
    )

    /**
     * Per-article app flags; excludeFromOverview stays null when the API sends no flag, which is
     * not the same as false.
     */
    @JsonClass(generateAdapter = true)
    data class AppSettings(
        @Json(name = "exclude_from_overview") val excludeFromOverview: Boolean? = null
    )
}
