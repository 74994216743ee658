package de.obnoza.network.worker

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import de.obnoza.AppHost
import de.obnoza.local.ObnoZaDatabase
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The refresh worker that the start enqueues, run by the WorkManager that the start's Koin sets up. */
@RunWith(RobolectricTestRunner::class)
class UpdateBackgroundWorkerTest {
    @After fun stop() { AppHost.closeActivities(); stopKoin() }

    @Test
    fun theWorkerThatTheStartEnqueuesRefreshesRoomFromTheServer() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // As on a device, the app's process bears its package's name: WorkManager runs work only there.
        context.applicationInfo.processName = context.packageName
        val database = GlobalContext.get().get<ObnoZaDatabase>()
        fun stored() = runBlocking {
            database.travelGuideDao().getTravelGuideByCode(1001)?.title to database.spotsDao().getAllSpots().mapNotNull { it.name }.sorted()
        }
        assertEquals(null to emptyList<String>(), stored())

        AppHost.finishFirstStart()
        AppHost.launch()
        val deadline = System.currentTimeMillis() + 20_000
        while ((stored().first == null || stored().second.size < 4) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(100)
        }
        assertEquals("Travel guide page 1" to listOf("City Park", "Harbor Lookout", "Old Market Hall", "Tower Museum"), stored())
    }

    companion object {
        /**
         * WorkManager's instance is static and would outlive earlier tests' apps in this JVM; cleared,
         * the start's Koin `workManagerFactory()` sets one up for this app, as in a new process.
         */
        @JvmStatic @BeforeClass fun prepare() {
            listOf("sDefaultInstance", "sDelegatedInstance").forEach {
                WorkManagerImpl::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null)
            }
            AppHost.prepare()
        }
    }
}
