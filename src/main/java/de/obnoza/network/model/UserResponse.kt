/*
 * Holds adult and child counts parsed from JSON; neither is nullable or has a default.
 */
package de.obnoza.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserResponse(
    @Json(name = "adults")
    val adults : Int,
    @Json(name = "children")
    val children : Int
)
