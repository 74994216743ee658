/*
 * Models a travel guide parsed from JSON; every field is nullable and defaults to null, so absent
 * keys are tolerated.
 */
package de.obnoza.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi generates this class's adapter at build time.
 */
@JsonClass(generateAdapter = true)
data class TravelGuide(
    @Json(name = "id") val id : Int? = null,
    @Json(name = "date") val date : String? = null,
    @Json(name = "modified") val modified : String? = null,
    @Json(name = "title") val title : String? = null,
    @Json(name = "product") val product : String? = null,
    @Json(name = "code") val code : Int? = null,
    @Json(name = "groups") val groups : List<Group>? = null
)
