/*
 * Saves a token through UserStore backed by SecurePrefs and checks that it reads back unchanged,
 * also from a second store over the same context. The raw preference value must be neither empty
 * nor contain the plain token.
 */
package de.obnoza.local.store

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import de.obnoza.encrypt.SecurePrefs
import de.obnoza.registerAndroidKeyStoreStandIn
import de.obnoza.util.TokenSessionManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Tokens go to disk encrypted and come back as they were saved. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserStoreTest {
    @Test
    fun tokenIsStoredEncryptedAndReadBackDecrypted() {
        registerAndroidKeyStoreStandIn()
        val context = ApplicationProvider.getApplicationContext<Application>()
        val store = UserStore(SecurePrefs(context), TokenSessionManager())

        store.saveUserData("token-4711", "anna", "secret")

        assertEquals("token-4711", store.token)
        assertEquals("token-4711", UserStore(SecurePrefs(context), TokenSessionManager()).token)
        val stored = context.getSharedPreferences("secure_prefs", Context.MODE_PRIVATE).getString("prefs_key_token", null)
        // The file and key names are read directly, so renaming them in the store breaks this
        // check.
        assertFalse(stored.isNullOrEmpty() || stored.contains("token-4711"))
    }
}
