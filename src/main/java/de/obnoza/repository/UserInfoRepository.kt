/*
 * Declares the contract for loading user info, wrapped in Result.
 */
package de.obnoza.repository

import de.obnoza.network.model.UserInfoResponse
import de.obnoza.util.Result

interface UserInfoRepository {
    suspend fun getUserInfo(): Result<UserInfoResponse>
}
