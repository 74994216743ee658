/*
 * Moshi body asking for a password reset for one email address.
 */
package de.obnoza.network.model.resetpassword

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResetPasswordRequest(
    @Json(name = "email") val email: String
)
