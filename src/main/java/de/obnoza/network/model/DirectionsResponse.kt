package de.obnoza.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The part of the Google Directions answer the app reads: each route's encoded overview polyline.
 */
@JsonClass(generateAdapter = true)
data class DirectionsResponse(
    @Json(name = "routes") val routes: List<Route>? = null
) {
    @JsonClass(generateAdapter = true)
    data class Route(
        @Json(name = "overview_polyline") val overviewPolyline: OverviewPolyline? = null
    )

    @JsonClass(generateAdapter = true)
    data class OverviewPolyline(
        @Json(name = "points") val points: String? = null
    )
}
