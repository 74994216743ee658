/*
 * Implements registration by passing the request to the API inside safeCall, so the caller
 * receives a LoginResponse Result, just as with login.
 */
package de.obnoza.repository

import de.obnoza.network.ObnoZaApi
import de.obnoza.network.model.login.LoginResponse
import de.obnoza.network.model.register.RegisterRequest
import de.obnoza.network.util.safeCall
import de.obnoza.util.Result

class RegistrationRepositoryImpl(private val api: ObnoZaApi) : RegistrationRepository {

    override suspend fun register(registerRequest: RegisterRequest): Result<LoginResponse> {
        return safeCall { api.register(registerRequest) }
    }
}
