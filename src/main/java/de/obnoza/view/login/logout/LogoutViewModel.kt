/*
 * Forwards logout to the use case; being suspend, the caller picks the scope.
 */
package de.obnoza.view.login.logout

import androidx.lifecycle.ViewModel
import de.obnoza.view.login.logout.domain.LogoutUseCase

class LogoutViewModel(private val logoutUseCase: LogoutUseCase) : ViewModel() {

    suspend fun logout() {
        logoutUseCase.logout()
    }
}
