/*
 * Fetches user info from the repository, saves the adult and children counts to prefs on success,
 * and always returns a Success built from the stored counts.
 */
package de.obnoza.view.myplan.domain

import de.obnoza.local.store.Prefs
import de.obnoza.network.model.UserInfoResponse
import de.obnoza.network.model.UserResponse
import de.obnoza.repository.UserInfoRepository
import de.obnoza.util.Result

class UserInfoUseCase(
    private val userInfoRepository: UserInfoRepository,
    private val prefs: Prefs
) {

    /**
     * Never returns a failure; if no counts were ever saved, both come back as 0.
     */
    suspend fun getUserInfo(): Result<UserInfoResponse> {
        val result = userInfoRepository.getUserInfo()

        result.alsoOnSuccess {
            // These keys must match the reads below, or the returned counts fall back to 0.
            prefs.saveInt("adults", it.user.adults)
            prefs.saveInt("children", it.user.children)
        }

        // Always answers from the stored counts, so a failed request falls back to the last saved values
        return Result.Success(
            UserInfoResponse(
                user = UserResponse(
                    adults = prefs.getInt("adults", 0),
                    children = prefs.getInt("children", 0),
                )
            )
        )
    }
}
