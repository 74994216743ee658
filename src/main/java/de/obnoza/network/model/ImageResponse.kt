package de.obnoza.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One image in three sizes; a size the API leaves out stays null.
 */
@JsonClass(generateAdapter = true)
data class ImageResponse(
    @Json(name = "medium") val medium: ImageInfoResponse? = null,
    @Json(name = "small") val small: ImageInfoResponse? = null,
    @Json(name = "fallback") val fallback: ImageInfoResponse? = null
)
