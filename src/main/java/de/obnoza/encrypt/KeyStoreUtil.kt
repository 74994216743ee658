/*
 * Reads, generates and deletes AES keys in the Android keystore by alias, through one keystore
 * instance loaded lazily on first use. getOrCreateKey checks the alias, then reads the stored key
 * or generates a new one, and every keystore failure is rethrown as KeyStoreException with the
 * alias in its message.
 */
package de.obnoza.encrypt

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.security.KeyStore
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

object KeyStoreUtil {

    private const val ANDROID_KEYSTORE = "AndroidKeyStore"

    /**
     * Because loading is lazy, a load failure surfaces inside the first hasKey, getKey or
     * deleteKey call and is wrapped there.
     */
    private val androidKeyStore: KeyStore by lazy {
        loadKeyStore()
    }

    class KeyStoreException(message: String, cause: Throwable) : Exception(message, cause)

    private fun loadKeyStore(): KeyStore {
        return KeyStore.getInstance(ANDROID_KEYSTORE).apply { load(null) }
    }

    private fun hasKey(alias: String): Boolean {
        return try {
            androidKeyStore.containsAlias(alias)
        } catch (e: Exception) {
            throw KeyStoreException("Failed to get secret key for: $alias", e)
        }
    }

    private fun getKey(alias: String): SecretKey {
        return try {
            // Entries here have no password, so the protection parameter is null; a non-secret
            // entry fails the cast and is wrapped too.
            val entry = androidKeyStore.getEntry(alias, null)
            (entry as KeyStore.SecretKeyEntry).secretKey
        } catch (e: Exception) {
            throw KeyStoreException("Failed to get secret key for alias: $alias", e)
        }
    }

    private fun createKey(alias: String): SecretKey {
        try {
            loadKeyStore()

            val keyGenerator = KeyGenerator.getInstance(
                KeyProperties.KEY_ALGORITHM_AES,
                ANDROID_KEYSTORE,
            )

            // The key allows encrypt and decrypt only, in GCM mode with no padding, without user
            // authentication.
            keyGenerator.init(
                KeyGenParameterSpec.Builder(
                    alias,
                    KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT,
                )
                    .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    .setUserAuthenticationRequired(false)
                    .build(),
            )

            return keyGenerator.generateKey()
        } catch (e: Exception) {
            throw KeyStoreException("Failed to create key for alias: $alias", e)
        }
    }

    @JvmStatic
    fun getOrCreateKey(alias: String): SecretKey {
        return if (hasKey(alias)) getKey(alias) else createKey(alias)
    }

    /**
     * After this, the next getOrCreateKey for the same alias generates a new key.
     */
    fun deleteKey(alias: String) {
        try {
            androidKeyStore.deleteEntry(alias)
        } catch (e: Exception) {
            throw KeyStoreException("Failed to delete key for alias: $alias", e)
        }
    }
}
