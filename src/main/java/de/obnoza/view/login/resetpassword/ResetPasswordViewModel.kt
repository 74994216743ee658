/*
 * Keeps the state of a password reset form and sends the reset request. The screen reads
 * viewState, passes typed text through setEmail, then calls resetPassword. That call sets loading,
 * sends the email held at that moment, and clears loading when the result arrives. On success a
 * navigation event carrying that email is emitted once a collector is present; on failure the
 * error is logged, and only an unknown email sets an error message.
 */
package de.obnoza.view.login.resetpassword

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import de.obnoza.R
import de.obnoza.network.model.resetpassword.ResetPasswordRequest
import de.obnoza.network.util.NetworkFailure
import de.obnoza.view.login.resetpassword.domain.ResetPasswordUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import timber.log.Timber

class ResetPasswordViewModel(private val resetPasswordUseCase: ResetPasswordUseCase) : ViewModel() {
    /**
     * error holds a string resource id, or null when no message is shown.
     */
    data class ViewState(
        val loading: Boolean = false,
        val email: String = "",
        val error: Int? = null
    )

    private val _viewState = MutableStateFlow(ViewState())
    val viewState: StateFlow<ViewState> = _viewState.asStateFlow()

    /**
     * With the default replay of zero, an event emitted while nothing collects would be lost.
     */
    private val _navigation = MutableSharedFlow<ResetPasswordNavigationEvent>()
    val navigation: SharedFlow<ResetPasswordNavigationEvent> = _navigation.asSharedFlow()

    fun setEmail(email: String) {
        _viewState.value = _viewState.value.copy(email = email)
    }

    fun resetPassword() {
        // The email sent is the one set when this is called. The result is applied to the live
        // state, so setEmail calls made during the request are kept.
        val currentState = _viewState.value
        _viewState.value = currentState.copy(loading = true)
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // The request runs on the IO dispatcher, and the state updates in the callbacks
                // write to the StateFlow from there.
                resetPasswordUseCase.resetPassword(ResetPasswordRequest(currentState.email))
                    .onSuccess {
                        _viewState.value = _viewState.value.copy(loading = false)
                        // The event is emitted in a separate coroutine. With no replay or buffer,
                        // it waits until something is collecting navigation before it is emitted.
                        viewModelScope.launch {
                            _navigation.subscriptionCount.first { it > 0 }
                            _navigation.emit(ResetPasswordNavigationEvent.Success(currentState.email))
                        }
                    }
                    .onError { throwable ->
                        _viewState.value = _viewState.value.copy(loading = false)
                        Timber.e(throwable)
                        // Other failures leave error unchanged, so the form only sees loading end.
                        if (throwable is NetworkFailure.EmailNotFound) {
                            _viewState.value = _viewState.value.copy(error = R.string.password_reset_form_email_input_error_unknown)
                        }
                    }
            }
        }
    }
}
