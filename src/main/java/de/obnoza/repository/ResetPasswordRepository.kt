/*
 * Declares password reset; its Result of Unit means no data comes back.
 */
package de.obnoza.repository

import de.obnoza.network.model.resetpassword.ResetPasswordRequest
import de.obnoza.util.Result

interface ResetPasswordRepository {

    suspend fun resetPassword(resetPasswordRequest: ResetPasswordRequest): Result<Unit>
}
