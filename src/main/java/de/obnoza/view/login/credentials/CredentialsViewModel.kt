/*
 * Holds the login form's input and error state in a StateFlow and checks the email and password
 * locally before any network call. Only input that passes is sent to the login use case on the IO
 * dispatcher. On success, stored favorite spots are cleared and then a one-time Success event goes
 * out on the navigation flow. Known failures become field errors, and any other failure becomes a
 * general error message.
 */
package de.obnoza.view.login.credentials

import android.util.Patterns
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import de.obnoza.R
import de.obnoza.network.model.login.LoginRequest
import de.obnoza.network.util.NetworkFailure
import de.obnoza.repository.FavoriteSpotRepository
import de.obnoza.util.AssetStringReader
import de.obnoza.view.login.credentials.domain.LoginUseCase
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

class CredentialsViewModel(
  private val loginUseCase: LoginUseCase,
  private val favoriteSpotRepository: FavoriteSpotRepository,
  private val assetStringReader: AssetStringReader,
) : ViewModel() {

  /**
   * emailError and passwordError hold string resource ids for the form fields, while generalError
   * holds text that is ready to display.
   */
  data class ViewState(
    val loading: Boolean = false,
    val username: String = "",
    val password: String = "",
    val emailError: Int? = null,
    val passwordError: Int? = null,
    val generalError: String? = null
  )

  private val _viewState: MutableStateFlow<ViewState> = MutableStateFlow(ViewState())
  val viewState: StateFlow<ViewState> = _viewState.asStateFlow()

  /**
   * With no replay and no buffer, an event emitted while nothing collects is lost.
   */
  private val _navigation: MutableSharedFlow<CredentialsNavigationEvent> = MutableSharedFlow()
  val navigation: SharedFlow<CredentialsNavigationEvent> = _navigation.asSharedFlow()

  fun setEmail(username: String) {
    _viewState.value = _viewState.value.copy(username = username)
  }
  fun setPassword(password: String) {
    _viewState.value = _viewState.value.copy(password = password)
  }

  /**
   * The checks run in order: email, then empty password, then backslash. The first one that fails
   * sets a single field error and returns, so no request is made. For example, an empty username
   * sets only emailError, and the password is not checked.
   */
  fun login() {
    clearErrorState()

    // Captured after errors are cleared; the validation updates copy this snapshot, the network
    // results copy the live state.
    val state = _viewState.value

    if (state.username.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(state.username).matches()) {
      _viewState.value =
        state.copy(emailError = R.string.login_error_email_invalid)
      return
    }

    if (state.password.isEmpty()) {
      _viewState.value =
        state.copy(passwordError = R.string.login_error_password_empty)
      return
    }

    if (state.password.containsBackSlash()) {
      _viewState.value =
        state.copy(passwordError = R.string.registration_password_input_error_invalid_character)
      return
    }

    // loading is set before the request starts, and both result branches set it back to false.
    _viewState.value = state.copy(loading = true)
    viewModelScope.launch {
      withContext(Dispatchers.IO) {
        loginUseCase.login(LoginRequest(username = state.username, password = state.password))
          .onSuccess {
            _viewState.value = _viewState.value.copy(loading = false)
            // This new coroutine outlives the IO block, and it clears the favorites before Success
            // is emitted.
            viewModelScope.launch {
              favoriteSpotRepository.clearAllFavoriteSpots()
              // Waits until something collects navigation, so the event is not dropped while the
              // screen is being recreated.
              _navigation.subscriptionCount.first { it > 0 }
              _navigation.emit(CredentialsNavigationEvent.Success)
            }
          }
          .onError {
            // Loading is reset first, so the error chosen below is copied onto state that is no
            // longer loading.
            _viewState.value = _viewState.value.copy(loading = false)
            Timber.e(it)
            when (it) {
              is NetworkFailure.IncorrectPassword ->
                _viewState.value =
                  _viewState.value.copy(passwordError = R.string.login_error_password_not_correct)
              is NetworkFailure.IncorrectUserName ->
                _viewState.value =
                  _viewState.value.copy(emailError = R.string.login_error_email_unknown)

              else ->
                _viewState.value =
                  _viewState.value.copy(
                    generalError = it.message
                      ?: assetStringReader.getString(R.string.common_unknown_error))
            }
          }
      }
    }
  }

  /**
   * Resets only the three error fields, leaving the input and the loading flag unchanged.
   */
  fun clearErrorState() {
    val state = _viewState.value
    _viewState.value =
      state.copy(emailError = null, passwordError = null, generalError = null)
  }

  /**
   * Passwords containing a backslash are rejected locally, before the login request.
   */
  private fun String.containsBackSlash() = this.contains('\\')

}
