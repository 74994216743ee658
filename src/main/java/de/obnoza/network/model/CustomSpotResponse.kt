package de.obnoza.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A spot the user made in the travel plan.
 */
@JsonClass(generateAdapter = true)
data class CustomSpotResponse(
    @Json(name = "id") val id: Int? = null,
    @Json(name = "title") val title: String? = null,
    @Json(name = "categories") val categories: List<Int>? = null,
    @Json(name = "description") val description: String? = null
)
