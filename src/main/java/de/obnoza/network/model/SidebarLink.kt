/*
 * Moshi model of one sidebar link: title, url, link target, and the post id, which arrives as a
 * string.
 */
package de.obnoza.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SidebarLink(
    @Json(name = "title") val title: String? = null,
    @Json(name = "url") val url: String? = null,
    @Json(name = "target") val target: String? = null,
    @Json(name = "postid") val postid: String? = null
)
