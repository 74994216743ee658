/*
 * Declares account registration, which yields the same response type as login.
 */
package de.obnoza.repository

import de.obnoza.network.model.login.LoginResponse
import de.obnoza.network.model.register.RegisterRequest
import de.obnoza.util.Result

interface RegistrationRepository {

    suspend fun register(registerRequest: RegisterRequest): Result<LoginResponse>
}
