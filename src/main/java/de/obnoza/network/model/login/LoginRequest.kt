/*
 * Moshi body of a sign-in request; both fields are required, non-null strings.
 */
package de.obnoza.network.model.login

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginRequest(
    @Json(name = "username") val username: String,
    @Json(name = "password") val password: String
)
