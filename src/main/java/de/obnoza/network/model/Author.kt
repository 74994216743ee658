/*
 * Moshi model of an author: a name and an image that carries only a thumbnail, each null when
 * absent.
 */
package de.obnoza.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Author(
    @Json(name = "name") val name: String? = null,
    @Json(name = "image") val image: Image? = null
) {
    @JsonClass(generateAdapter = true)
    data class Image(@Json(name = "thumbnail") val thumbnail: Thumbnail? = null)
}
