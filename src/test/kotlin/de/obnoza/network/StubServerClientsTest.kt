package de.obnoza.network

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import de.obnoza.config.AppConfig
import de.obnoza.di.databaseModule
import de.obnoza.di.networkModule
import de.obnoza.encrypt.SecurePrefs
import de.obnoza.local.dao.SpotDao
import de.obnoza.local.store.Prefs
import de.obnoza.local.store.SharedPreferenceWrapper
import de.obnoza.local.store.UserStore
import de.obnoza.network.model.login.LoginRequest
import de.obnoza.network.model.register.RegisterRequest
import de.obnoza.network.util.EnvironmentProvider
import de.obnoza.registerAndroidKeyStoreStandIn
import de.obnoza.repository.LoginRepository
import de.obnoza.repository.RegistrationRepository
import de.obnoza.repository.SpotRepository
import de.obnoza.stubs.server.StubServer
import de.obnoza.util.EnvironmentProviderImpl
import de.obnoza.util.Result
import de.obnoza.util.TokenSessionManager
import java.nio.file.Path
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The app's own clients (Koin's networkModule) against the stand-in server of stubs/server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StubServerClientsTest {
    /**
     * JUnit creates the class anew for each test, so each test gets its own server, which stop
     * closes.
     */
    private val server = StubServer(Path.of("stubs/server/data.json"), AppConfig().apiBaseCredentials).start()

    @Before
    fun start() {
        registerAndroidKeyStoreStandIn()
        System.setProperty(AppConfig.API_HOST_OVERRIDE, server.url)
        startKoin {
            androidContext(ApplicationProvider.getApplicationContext())
            modules(networkModule, databaseModule, module {
                single { AppConfig() }
                single<Prefs> { SharedPreferenceWrapper(androidContext()) }
                single { SecurePrefs(androidContext()) }
                single { TokenSessionManager() }
                single { UserStore(get(), get()) }
                single<EnvironmentProvider> { EnvironmentProviderImpl(get()) }
            })
        }
    }

    @After
    fun stop() {
        stopKoin()
        // Cleared so that later tests in the same JVM use the code's own hosts again.
        System.clearProperty(AppConfig.API_HOST_OVERRIDE)
        server.close()
    }

    @Test
    fun spotsOfTheDataFileArriveInRoom() = runBlocking {
        // Success is required first, and the names are then read from the DAO, which shows the
        // fetched spots were written to Room.
        assertTrue(get<SpotRepository>(SpotRepository::class.java).getAllSpotsRemote() is Result.Success)
        val names = get<SpotDao>(SpotDao::class.java).getAllSpots().map { it.name }.toSet()
        // These are the four spot names in stubs/server/data.json, so editing that file changes
        // this set.
        assertEquals(setOf("Harbor Lookout", "Old Market Hall", "City Park", "Tower Museum"), names)
    }

    @Test
    fun loginWithAWrongPasswordIsRefused() = runBlocking {
        val registered = get<RegistrationRepository>(RegistrationRepository::class.java)
            .register(RegisterRequest("tess", "tess@example.com", "right-one"))
        assertTrue(registered is Result.Success)
        val login = get<LoginRepository>(LoginRepository::class.java)
        // Login takes the name, not the e-mail. The wrong password gives Error, and then the right
        // one gives Success from the same repository.
        assertTrue(login.login(LoginRequest("tess", "wrong-one")) is Result.Error)
        assertTrue(login.login(LoginRequest("tess", "right-one")) is Result.Success)
    }
}
