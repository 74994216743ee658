package de.obnoza.network.model.login

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Login and registration both answer with the user's REST token.
 */
@JsonClass(generateAdapter = true)
data class LoginResponse(
    @Json(name = "token") val token: String? = null
)
