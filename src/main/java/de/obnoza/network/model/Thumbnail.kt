/*
 * Holds one optional image URL, read from the JSON key url.
 */
package de.obnoza.network.model

import com.squareup.moshi.Json

data class Thumbnail(@Json(name = "url") val url : String? = null)
