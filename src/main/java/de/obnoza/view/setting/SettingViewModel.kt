/*
 * Keeps a logged-in flag in a state flow that is read-only from outside. It collects the token
 * session manager's stream for as long as the view model lives.
 */
package de.obnoza.view.setting

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import de.obnoza.util.TokenSessionManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class SettingViewModel(private val tokenSessionManager: TokenSessionManager): ViewModel() {

    data class ViewState(
        val isLoggedIn: Boolean = false,
    )

    private val _viewState = MutableStateFlow(ViewState())
    private val viewState: StateFlow<ViewState> = _viewState.asStateFlow()

    init {
        viewModelScope.launch {
            tokenSessionManager.isLoggedIn().collect{
                // Any null or empty value means logged out and any other value means logged in;
                // copy keeps the other state fields.
                _viewState.value = _viewState.value.copy(isLoggedIn = !it.isNullOrEmpty())
            }
        }
    }

    fun getViewState(): StateFlow<ViewState> {
        return viewState
    }
}
