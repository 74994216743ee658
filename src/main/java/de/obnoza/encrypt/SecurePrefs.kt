/*
 * Stores strings in a private SharedPreferences file, encrypted with one keystore key that is
 * fetched or created when the object is built. Values pass through CryptoUtil with that key when
 * saved and when read.
 */
package de.obnoza.encrypt

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import javax.crypto.SecretKey

class SecurePrefs(context: Context) {
    private val secretKey: SecretKey = KeyStoreUtil.getOrCreateKey(KEY_NAME)
    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    companion object {
        private const val KEY_NAME = "loving_new_york"
        private const val PREFS_NAME = "secure_prefs"
    }

    fun saveEncryptedText(textToEncrypt: String?, key: String) {
        // A null text is stored as null, which SharedPreferences treats as removing the entry.
        val encryptedStringToStore = textToEncrypt?.let { CryptoUtil.encrypt(it, secretKey) }
        sharedPreferences.edit(commit = true) { putString(key, encryptedStringToStore) }
    }

    fun getDecryptedText(key: String): String? {
        val encryptedStored = sharedPreferences.getString(key, null)
        // A missing entry returns null without calling decrypt.
        return encryptedStored?.let { CryptoUtil.decrypt(it, secretKey) }
    }

    fun removeData(key: String) {
        sharedPreferences.edit().remove(key).apply()
    }
}
