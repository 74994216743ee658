/*
 * Moshi model of a map location: latitude and longitude as doubles, a zoom level, a place id, and
 * the state and country names in full and short form, each null when absent.
 */
package de.obnoza.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CoordinatesResponse(
    @Json(name = "lat") val lat: Double? = null,
    @Json(name = "lng") val lng: Double? = null,
    @Json(name = "zoom") val zoom: Int? = null,
    @Json(name = "place_id") val placeId: String? = null,
    @Json(name = "state") val state: String? = null,
    @Json(name = "state_short") val stateShort: String? = null,
    @Json(name = "country") val country: String? = null,
    @Json(name = "country_short") val countryShort: String? = null
)
