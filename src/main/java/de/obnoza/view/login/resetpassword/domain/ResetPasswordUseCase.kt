package de.obnoza.view.login.resetpassword.domain

import de.obnoza.network.model.resetpassword.ResetPasswordRequest
import de.obnoza.repository.ResetPasswordRepository
import de.obnoza.util.Result

/**
 * Use case responsible for handling the password reset logic.
 *
 * This use case delegates the password reset request to the [ResetPasswordRepository].
 * The result of the operation is returned as a [Result].
 *
 * @property resetPasswordRepository Repository to handle the password reset call.
 */
class ResetPasswordUseCase(private val resetPasswordRepository: ResetPasswordRepository) {
    /**
     * Attempts to reset the user's password using the given [resetPasswordRequest].
     *
     * @param resetPasswordRequest the password reset request
     * @return the [Result] of the password reset operation.
     */
    suspend fun resetPassword(resetPasswordRequest: ResetPasswordRequest): Result<Unit> =
        resetPasswordRepository.resetPassword(resetPasswordRequest)
}
