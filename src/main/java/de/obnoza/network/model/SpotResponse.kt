/*
 * Holds one spot record as decoded from JSON by Moshi, with each @Json annotation tying a Kotlin
 * property to its wire key. Most keys are snake_case, but "descriptionPlainText" and
 * "permanentlyClosed" are matched exactly as camelCase, and editorAdvice reads
 * "editorial_advices". Categories, districts and related articles arrive as lists of integer ids,
 * and prices arrive as strings.
 */
package de.obnoza.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The generated adapter builds this class directly, and because every property is nullable with a
 * null default, a missing key leaves that field null instead of failing the whole parse.
 */
@JsonClass(generateAdapter = true)
data class SpotResponse(
    @Json(name = "id") val id: Int? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "slug") val slug: String? = null,
    @Json(name = "taxonomy") val taxonomy: String? = null,
    @Json(name = "categories") val categories: List<Int>? = null,
    @Json(name = "district") val district: Int? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "external_website") val externalWebsite: String? = null,
    @Json(name = "coordinates") val coordinates: CoordinatesResponse? = null,
    @Json(name = "address") val address: String? = null,
    @Json(name = "city") val city: String? = null,
    @Json(name = "zip") val zip: String? = null,
    @Json(name = "state") val state: String? = null,
    @Json(name = "opening_hours_entries") val openingHoursEntries: List<OpeningHoursEntry>? = null,
    @Json(name = "image") val image: ImageResponse? = null,
    @Json(name = "public_transportation") val publicTransportation: List<PublicTransportation>? = null,
    @Json(name = "pass_available") val passAvailable: Boolean? = null,
    @Json(name = "show_in_passadvisor") val showInPassadvisor: Boolean? = null,
    @Json(name = "price_adult") val priceAdult: String? = null,
    @Json(name = "price_child") val priceChild: String? = null,
    @Json(name = "descriptionPlainText") val descriptionPlainText: String? = null,
    @Json(name = "categories_including_parents") val categoriesIncludingParents: List<Int>? = null,
    @Json(name = "district_including_parent") val districtIncludingParent: List<Int>? = null,
    @Json(name = "main_article") val mainArticle: String? = null,
    @Json(name = "editorial_advices") val editorAdvice: List<EditorAdvice>? = null,
    @Json(name = "affiliate_link") val affiliateLink: String? = null,
    @Json(name = "related_articles") val relatedArticles: List<Int>? = null,
    @Json(name = "permanentlyClosed") val permanentlyClosed: Boolean? = null
)
