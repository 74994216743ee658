/*
 * Carries the minimum Android version string, which is non-null with no default, so Moshi rejects
 * JSON lacking it.
 */
package de.obnoza.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ForcedUpdateCheckResponse(
    @Json(name = "min_version_android") val minAndroidVersion: String
)
