/*
 * Declares the login operation, which returns the server's login response wrapped in a Result.
 */
package de.obnoza.repository

import de.obnoza.network.model.login.LoginRequest
import de.obnoza.network.model.login.LoginResponse
import de.obnoza.util.Result

interface LoginRepository {

    suspend fun login(loginRequest: LoginRequest): Result<LoginResponse>

}
