/*
 * Checks that the manifest routes Firebase's messaging event to PushNotificationService. It also
 * checks that the service, once created by Robolectric, logs a new token through Timber exactly
 * once, with the token itself as the message.
 */
package de.obnoza.push

import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import timber.log.Timber

/** The push service as the manifest registers it. */
@RunWith(RobolectricTestRunner::class)
class PushNotificationServiceTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @After fun stop() { stopKoin() }

    @Test
    fun theRegisteredPushServiceHandlesANewToken() {
        // The intent action is resolved only within the app's package, so this finds the service
        // that the manifest declares.
        val service = context.packageManager.resolveService(
            Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.packageName), 0)!!.serviceInfo
        assertEquals(PushNotificationService::class.java.name, service.name)
        val logged = mutableListOf<String>()
        Timber.plant(object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { logged += message }
        })
        Robolectric.buildService(PushNotificationService::class.java).create().get().onNewToken("token-1")
        // The tree is uprooted before the assertion so the recording tree does not stay planted
        // for later tests in the same JVM.
        Timber.uprootAll()
        assertEquals(listOf("token-1"), logged)
    }
}
