/*
 * Persists the login token, user name, password and two graph tokens through SecurePrefs, each
 * under its own fixed key, and mirrors the login token into TokenSessionManager. The properties
 * decrypt from SecurePrefs on every read, so they reflect the latest save without any caching
 * here. clearStore reverses both saves by setting the session token to null and removing all five
 * keys.
 */
package de.obnoza.local.store

import de.obnoza.encrypt.SecurePrefs
import de.obnoza.util.TokenSessionManager

class UserStore constructor(
    private val encryptedPrefs: SecurePrefs,
    private val tokenSessionManager: TokenSessionManager
) {
    /**
     * The session token is set first, so it is in place before the encrypted writes run; the three
     * values are then written one key each, and token may be null.
     */
    fun saveUserData(token: String?, username: String, password: String) {
        // Daten temporär setzen
        tokenSessionManager.setToken(token)

        // Daten verschlüsselt speichern
        encryptedPrefs.saveEncryptedText(token, PREFS_KEY_TOKEN)
        encryptedPrefs.saveEncryptedText(username, PREFS_KEY_USER_NAME)
        encryptedPrefs.saveEncryptedText(password, PREFS_KEY_PASSWORD)
    }

    /**
     * Leaves TokenSessionManager untouched; only the two graph values are stored, and neither is
     * held in memory.
     */
    fun saveUserGraphData(authToken: String?, refreshToken: String?) {
        // Daten verschlüsselt speichern
        encryptedPrefs.saveEncryptedText(authToken, PREFS_KEY_GRAPH_TOKEN)
        encryptedPrefs.saveEncryptedText(refreshToken, PREFS_KEY_GRAPH_REFRESH_TOKEN)
    }

    val token: String?
        get() = encryptedPrefs.getDecryptedText(PREFS_KEY_TOKEN)

    val authToken: String?
        get() = encryptedPrefs.getDecryptedText(PREFS_KEY_GRAPH_TOKEN)

    val refreshToken: String?
        get() = encryptedPrefs.getDecryptedText(PREFS_KEY_GRAPH_REFRESH_TOKEN)

    val userName: String?
        get() = encryptedPrefs.getDecryptedText(PREFS_KEY_USER_NAME)

    val password: String?
        get() = encryptedPrefs.getDecryptedText(PREFS_KEY_PASSWORD)

    fun clearStore() {
        tokenSessionManager.setToken(null)
        encryptedPrefs.removeData(PREFS_KEY_TOKEN)
        encryptedPrefs.removeData(PREFS_KEY_USER_NAME)
        encryptedPrefs.removeData(PREFS_KEY_PASSWORD)
        encryptedPrefs.removeData(PREFS_KEY_GRAPH_TOKEN)
        encryptedPrefs.removeData(PREFS_KEY_GRAPH_REFRESH_TOKEN)
    }

    companion object {
        private const val PREFS_KEY_USER_NAME = "prefs_key_username"
        private const val PREFS_KEY_PASSWORD = "prefs_key_password"
        private const val PREFS_KEY_TOKEN = "prefs_key_token"
        private const val PREFS_KEY_GRAPH_TOKEN = "prefs_key_graph_token"
        private const val PREFS_KEY_GRAPH_REFRESH_TOKEN = "prefs_key_graph_refresh_token"
    }
}
