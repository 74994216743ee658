package de.obnoza.network.worker

import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import de.obnoza.AppHost
import de.obnoza.push.PushNotificationService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import timber.log.Timber

/** What runs beside the screens: the refresh worker that the start enqueues, and the push service. */
@RunWith(RobolectricTestRunner::class)
class BackgroundTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @After fun stop() { AppHost.closeActivities(); stopKoin() }

    @Test
    fun theStartEnqueuesTheRefreshWorker() {
        AppHost.finishFirstStart()
        AppHost.launch("login/1")
        val work = WorkManager.getInstance(context).getWorkInfosForUniqueWork("update_background_worker").get().single()
        assertTrue(work.tags.contains(UpdateBackgroundWorker::class.java.name) && !work.state.isFinished)
    }

    @Test
    fun theRegisteredPushServiceHandlesANewToken() {
        val service = context.packageManager.resolveService(
            Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.packageName), 0)!!.serviceInfo
        assertEquals(PushNotificationService::class.java.name, service.name)
        val logged = mutableListOf<String>()
        Timber.plant(object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { logged += message }
        })
        Robolectric.buildService(PushNotificationService::class.java).create().get().onNewToken("token-1")
        Timber.uprootAll()
        assertEquals(listOf("token-1"), logged)
    }

    companion object {
        @JvmStatic @BeforeClass fun prepare() { AppHost.prepare() }
    }
}
