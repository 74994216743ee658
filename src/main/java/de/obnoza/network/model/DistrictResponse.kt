/*
 * Holds one district decoded by Moshi, mapping snake_case JSON keys to camelCase properties; every
 * field is nullable and defaults to null, so absent keys leave gaps instead of failing.
 */
package de.obnoza.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DistrictResponse(
    @Json(name = "id") val id: Int? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "slug") val slug: String? = null,
    @Json(name = "taxonomy") val taxonomy: String? = null,
    @Json(name = "parent") val parent: Int? = null,
    @Json(name = "sidebar_link") val sidebarLink: SidebarLink? = null,
    @Json(name = "coordinates") val coordinates: CoordinatesResponse? = null,
    @Json(name = "map_zoom_factor") val mapZoomFactor: Int? = null
)
