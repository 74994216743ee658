/*
 * Pairs editor advice text with its author; either may be absent.
 */
package de.obnoza.network.model

import com.squareup.moshi.Json

data class EditorAdvice(
    @Json(name = "bodytext") val bodyText: String? = null,
    @Json(name = "author") val author: Author? = null
)
