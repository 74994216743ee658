/*
 * Pairs a headline and category id with an optional list of Element items from the same JSON
 * object.
 */
package de.obnoza.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Group(
    @Json(name = "headline") val headline: String? = null,
    @Json(name = "category") val category: Int? = null,
    @Json(name = "elements") val elements: List<Element>? = null
)
