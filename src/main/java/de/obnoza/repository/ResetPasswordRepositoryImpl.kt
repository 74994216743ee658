/*
 * Sends a password-reset request to the API and wraps the outcome in a Result of Unit.
 */
package de.obnoza.repository

import de.obnoza.network.ObnoZaApi
import de.obnoza.network.model.resetpassword.ResetPasswordRequest
import de.obnoza.network.util.safeCall
import de.obnoza.util.Result

internal class ResetPasswordRepositoryImpl(private val api: ObnoZaApi) : ResetPasswordRepository {
    override suspend fun resetPassword(resetPasswordRequest: ResetPasswordRequest): Result<Unit> =
        safeCall {
            api.resetPassword(resetPasswordRequest)
            // The API's return value is dropped, so the Result carries no response data.
            Unit
        }
}
