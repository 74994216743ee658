/*
 * Moshi body of a sign-up request; user name, email and password are all required, non-null
 * strings.
 */
package de.obnoza.network.model.register

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RegisterRequest(
    @Json(name = "username") val username: String,
    @Json(name = "email") val email: String,
    @Json(name = "password") val password: String
)
