/*
 * Holds the registration form input and its validation errors in one state flow, and sends a
 * one-shot navigation event after a successful sign-up. The setters copy single fields into the
 * state. login() clears old errors, checks the fields in a fixed order and stops at the first
 * failure, then calls the use case on the IO dispatcher. On success it clears stored favorite
 * spots and emits Success once a collector exists. On error it maps known network failures to
 * field error resources or to a message.
 */
package de.obnoza.view.login.registration

import android.util.Patterns

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import de.obnoza.R
import de.obnoza.network.model.register.RegisterRequest
import de.obnoza.network.util.NetworkFailure
import de.obnoza.repository.FavoriteSpotRepository
import de.obnoza.util.AssetStringReader
import de.obnoza.view.login.registration.domain.RegistrationUseCase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

class RegistrationViewModel(
    private val registrationUseCase: RegistrationUseCase,
    private val favoriteSpotRepository: FavoriteSpotRepository,
    private val assetStringReader: AssetStringReader,
) : ViewModel() {

    /**
     * This is the single source of truth for the screen: every change replaces the whole value
     * through copy, so collectors always see one consistent snapshot.
     */
    private val _viewState = MutableStateFlow(ViewState())
    val viewState: StateFlow<ViewState> = _viewState.asStateFlow()

    /**
     * With no replay buffer, an event emitted while nothing collects would be lost, which is why
     * the emit below waits for a subscriber.
     */
    private val _navigation = MutableSharedFlow<RegistrationNavigationEvent>()
    val navigation: SharedFlow<RegistrationNavigationEvent> = _navigation.asSharedFlow()

    /**
     * The setters only store input; any shown error stays until the next login() call clears it.
     */
    fun setUsername(username: String) {
        _viewState.value = _viewState.value.copy(username = username)
    }

    fun setEmail(email: String) {
        _viewState.value = _viewState.value.copy(email = email)
    }

    fun setPassword(password: String) {
        _viewState.value = _viewState.value.copy(password = password)
    }

    fun setChecked(checked: Boolean) {
        _viewState.value = _viewState.value.copy(hasPrivacyChecked = checked)
    }

    /**
     * The checks run in this order: privacy, empty username, username pattern, email, password
     * length, backslash. Only the first failing rule sets an error and returns, so an empty
     * username with the box unchecked shows only the privacy error.
     */
    fun login() {
        clearErrorState()
        // The validation updates copy this snapshot. The network results copy the live state.
        val viewState = _viewState.value
        if (!viewState.hasPrivacyChecked) {
            _viewState.value = viewState.copy(
                privacyError = "Bitte akzeptiere die Datenschutzerklärung.",
            )
            return
        }
        if (viewState.username.isEmpty()) {
            _viewState.value = viewState.copy(
                usernameError = R.string.registration_username_input_error_empty,
            )
            return
        }
        if (!isValidUsername(viewState.username)) {
            _viewState.value = viewState.copy(
                usernameError = R.string.registration_username_input_error_invalid,
            )
            return
        }
        // The empty check runs first so the matcher never sees an empty string; both cases share
        // one message.
        if (viewState.email.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(viewState.email).matches()) {
            _viewState.value = viewState.copy(
                emailError = R.string.registration_email_input_error_invalid,
            )
            return
        }
        // Because of "<= 8", eight characters are rejected: "abcdefgh" fails and "abcdefghi"
        // passes.
        if (viewState.password.isEmpty() || viewState.password.length <= 8) {
            _viewState.value = viewState.copy(
                passwordError = R.string.registration_password_input_error_too_short,
            )
            return
        }
        // This is reached only after the length rule passes, so a short password with a backslash
        // reports only the length error.
        if (viewState.password.containsBackslash()) {
            _viewState.value = viewState.copy(
                passwordError = R.string.registration_password_input_error_invalid_character,
            )
            return
        }
        // Loading is set before the request starts. Each result branch builds from the live state
        // with loading false.
        _viewState.value = viewState.copy(loading = true)
        // The request uses the validated snapshot, so edits typed while loading are not sent.
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                registrationUseCase.register(
                    RegisterRequest(
                        viewState.username,
                        viewState.email,
                        viewState.password,
                    ),
                ).onSuccess {
                    _viewState.value = _viewState.value.copy(loading = false)
                    // A second launch on viewModelScope runs the repository clear and the emit
                    // outside the IO block, on the scope's own dispatcher.
                    viewModelScope.launch {
                        favoriteSpotRepository.clearAllFavoriteSpots()
                        // Waits until something collects navigation, so the event is not dropped
                        // while the screen is being recreated.
                        _navigation.subscriptionCount.first { it > 0 }
                        _navigation.emit(RegistrationNavigationEvent.Success)
                    }
                }.onError { error ->
                    _viewState.value = _viewState.value.copy(loading = false)
                    Timber.e(error)
                    // Each known failure sets exactly one field error, on top of the copy that
                    // already reset loading.
                    when (error) {
                        is NetworkFailure.ExistingUserName -> {
                            _viewState.value = _viewState.value.copy(
                                usernameError = R.string.registration_username_input_error_already_exists,
                            )
                        }
                        is NetworkFailure.ExistingUserMail -> {
                            _viewState.value = _viewState.value.copy(
                                emailError = R.string.registration_email_input_error_already_exists,
                            )
                        }
                        is NetworkFailure.WrongUsername -> {
                            // WrongUsername shows the same already-exists text as
                            // ExistingUserName.
                            _viewState.value = _viewState.value.copy(
                                usernameError = R.string.registration_username_input_error_already_exists,
                            )
                        }
                        else -> {
                            // Any other failure shows its own message, or the generic localized
                            // text when that message is null.
                            _viewState.value = _viewState.value.copy(
                                unknownError = error.message ?: assetStringReader.getString(R.string.common_unknown_error),
                            )
                        }
                    }
                }
            }
        }
    }

    private fun String.containsBackslash(): Boolean = contains('\\')

    /**
     * Only the five error fields are reset; input and loading stay as they are.
     */
    fun clearErrorState() {
        _viewState.value = _viewState.value.copy(
            emailError = null,
            usernameError = null,
            passwordError = null,
            privacyError = null,
            unknownError = null,
        )
    }

    // Only letters, digits, dots and underscores are allowed.
    private fun isValidUsername(username: String): Boolean {
        // The "+" would reject an empty name, but login() catches that earlier with its own
        // message. For example, "max.m_1" passes and "max m" fails on the space.
        val pattern = "^[a-zA-Z0-9._]+$".toRegex()
        return pattern.matches(username)
    }

    /**
     * emailError, usernameError and passwordError hold string resource ids, while privacyError and
     * unknownError hold ready-made text.
     */
    data class ViewState(
        val loading: Boolean = false,
        val username: String = "",
        val email: String = "",
        val password: String = "",
        val hasPrivacyChecked: Boolean = false,
        val emailError: Int? = null,
        val usernameError: Int? = null,
        val passwordError: Int? = null,
        val privacyError: String? = null,
        val unknownError: String? = null,
    )
}
