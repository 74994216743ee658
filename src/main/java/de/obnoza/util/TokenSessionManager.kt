/*
 * Holds the session token, starting at null; loggedIn treats a null or empty token as logged out.
 */
package de.obnoza.util

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class TokenSessionManager {
    private val tokenFlow = MutableStateFlow<String?>(null)
    fun setToken(token: String?) {
        tokenFlow.value = token
    }

    fun isLoggedIn(): Flow<String?> = tokenFlow

    fun loggedIn(): Boolean = !tokenFlow.value.isNullOrEmpty()
}
