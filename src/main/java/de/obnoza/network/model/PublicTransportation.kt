/*
 * Moshi model of a station name and the names of the lines there; both may be null.
 */
package de.obnoza.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PublicTransportation(
    @Json(name = "lines") val lines: List<String>? = null,
    @Json(name = "station") val station: String? = null
)
