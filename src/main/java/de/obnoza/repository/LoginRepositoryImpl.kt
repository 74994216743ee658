/*
 * Implements login by passing the request to the API inside safeCall and returning that Result
 * unchanged, with no further processing.
 */
package de.obnoza.repository

import de.obnoza.network.ObnoZaApi
import de.obnoza.network.model.login.LoginRequest
import de.obnoza.network.model.login.LoginResponse
import de.obnoza.network.util.safeCall
import de.obnoza.util.Result

class LoginRepositoryImpl(private val api: ObnoZaApi) : LoginRepository {

    override suspend fun login(loginRequest: LoginRequest): Result<LoginResponse> = safeCall { api.login(loginRequest) }

}
