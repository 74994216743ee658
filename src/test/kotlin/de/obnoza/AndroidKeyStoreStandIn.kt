package de.obnoza

import de.obnoza.stubs.AndroidKeyStoreProvider
import java.security.Security

/**
 * Puts the in-memory "AndroidKeyStore" stand-in where the device would provide it. Registered anew
 * on each call, so the provider comes from the running Robolectric sandbox; its keys stay.
 */
fun registerAndroidKeyStoreStandIn() {
    Security.removeProvider(AndroidKeyStoreProvider.NAME)
    Security.addProvider(AndroidKeyStoreProvider())
}
