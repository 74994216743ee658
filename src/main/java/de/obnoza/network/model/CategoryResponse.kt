/*
 * Moshi model of one category or taxonomy term, with its look (color, icon, image) and its names
 * in singular, plural and all-in-taxonomy forms; parent refers to another entry only by its
 * integer id.
 */
package de.obnoza.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CategoryResponse(
    @Json(name = "id") val id: Int? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "slug") val slug: String? = null,
    @Json(name = "taxonomy") val taxonomy: String? = null,
    @Json(name = "parent") val parent: Int? = null,
    @Json(name = "color") val color: String? = null,
    @Json(name = "icon") val icon: String? = null,
    @Json(name = "image") val image: ImageResponse? = null,
    @Json(name = "name_singular") val nameSingular: String? = null,
    @Json(name = "name_plural") val namePlural: String? = null,
    @Json(name = "name_all_in_taxonomy") val nameAllInTaxonomy: String? = null
)
