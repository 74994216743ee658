/*
 * Wraps one required user record read from the JSON key lnyc_myny_pax_data.
 */
package de.obnoza.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserInfoResponse(
    @Json(name = "lnyc_myny_pax_data")
    val user : UserResponse
)
