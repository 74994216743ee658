/*
 * One flat shape holds video, link, image, colour and text fields for a content element, and any
 * key missing from the JSON stays null.
 */
package de.obnoza.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The JSON keys term, post and page arrive as spotId, postId and pageId, so searches by wire key
 * miss these properties.
 */
@JsonClass(generateAdapter = true)
data class Element(
    @Json(name = "youtubeId") val youtubeId: String? = null,
    @Json(name = "headline") val headline: String? = null,
    @Json(name = "thumbnail") val thumbnail: String? = null,
    @Json(name = "type") val type: String? = null,
    @Json(name = "term") val spotId: Int? = null,
    @Json(name = "post") val postId: Int? = null,
    @Json(name = "page") val pageId: Int? = null,
    @Json(name = "url") val url: String? = null,
    @Json(name = "title") val title: String? = null,
    @Json(name = "image") val image: ImageResponse? = null,
    @Json(name = "color") val color: String? = null,
    @Json(name = "button_text") val buttonText: String? = null,
    @Json(name = "bodytext") val bodyText: String? = null
)
