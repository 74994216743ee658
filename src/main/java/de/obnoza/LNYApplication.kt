/*
 * Sets up process-wide services when the app starts: ThreeTen time-zone data, Koin dependency
 * injection with the app, network and database modules plus its WorkManager factory, and OneSignal
 * push messaging. It then restores the saved token into the session manager and refreshes
 * analytics. The four fields are resolved from Koin lazily, so they only work once startKoin has
 * run.
 */
package de.obnoza

import android.app.Application
import com.jakewharton.threetenabp.AndroidThreeTen
import com.onesignal.OneSignal
import de.obnoza.config.AppConfig
import de.obnoza.di.appModule
import de.obnoza.di.databaseModule
import de.obnoza.di.networkModule
import de.obnoza.local.store.UserStore
import de.obnoza.tracking.AnalyticsManager
import de.obnoza.util.TokenSessionManager
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.workmanager.koin.workManagerFactory
import org.koin.core.context.startKoin

class LNYApplication : Application() {
    /**
     * Each `by inject()` field looks its dependency up in Koin on first read, not when the
     * Application is constructed.
     */
    private val userStore: UserStore by inject()
    private val tokenSessionManager: TokenSessionManager by inject()
    private val analyticsManager: AnalyticsManager by inject()
    private val appConfig: AppConfig by inject()

    override fun onCreate() {
        super.onCreate()
        // Loads the time-zone data that the ThreeTen backport needs before any of its date-time
        // types are used.
        AndroidThreeTen.init(this)
        // Koin has to be started before any of the injected dependencies is read.
        startKoin {
            androidContext(this@LNYApplication)
            // Lets WorkManager create its workers through Koin, so workers can get their
            // dependencies injected.
            workManagerFactory()
            modules(appModule, networkModule, databaseModule)
        }
        // Initialize OneSignal after startKoin, as its key comes from the injected config.
        @Suppress("DEPRECATION")
        OneSignal.initWithContext(this, appConfig.oneSignalApiKey)
        // Copies the stored token into the session manager, so requests made after startup carry
        // the saved session.
        tokenSessionManager.setToken(userStore.token)
        analyticsManager.refresh()
    }
}
