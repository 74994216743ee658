/*
 * Returns the Result of safeCall around the API's getUserData call directly, with no conversion or
 * local storage.
 */
package de.obnoza.repository

import de.obnoza.network.ObnoZaApi
import de.obnoza.network.model.UserInfoResponse
import de.obnoza.network.util.safeCall
import de.obnoza.util.Result

class UserInfoRepositoryImpl(
    private val api: ObnoZaApi
) : UserInfoRepository {

    override suspend fun getUserInfo(): Result<UserInfoResponse> {
        return safeCall { api.getUserData() }
    }

}
