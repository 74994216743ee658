package de.obnoza

import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import de.obnoza.config.AppConfig
import de.obnoza.local.store.Prefs
import de.obnoza.stubs.server.StubServer
import de.obnoza.view.onboarding.OnboardingViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import java.nio.file.Path
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.junit4.ComposeTestRule
import de.obnoza.network.model.register.RegisterRequest
import de.obnoza.view.login.registration.domain.RegistrationUseCase
import de.obnoza.stubs.map.MapStandIn
import kotlinx.coroutines.runBlocking
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric

/**
 * The host's part for tests and the start command: the stand-in server on this machine with the app
 * pointed at it, the device's keystore, and MainActivity started as Android starts it.
 */
object AppHost {
    private val servers = mutableMapOf<Path, StubServer>()

    /** Once per test class (`@BeforeClass`), before Robolectric creates LNYApplication: one server per data file. */
    fun prepare(dataFile: Path = Path.of("stubs/server/data.json")): StubServer {
        val running = servers.getOrPut(dataFile) { StubServer(dataFile, AppConfig().apiBaseCredentials).start() }
        System.setProperty(AppConfig.API_HOST_OVERRIDE, running.url)
        registerAndroidKeyStoreStandIn()
        return running
    }

    /** Onboarding and intro done, as their screens leave the prefs. */
    fun finishFirstStart() {
        val prefs = get<Prefs>(Prefs::class.java)
        prefs.saveBoolean("onboarding", true)
        prefs.saveBoolean("intro", true)
    }

    /** The content in Room, as onboarding's preload leaves it. */
    fun preloadContent() {
        val onboarding = get<OnboardingViewModel>(OnboardingViewModel::class.java)
        onboarding.loadAll()
        runBlocking { withTimeout(60_000) { onboarding.data.first { it.finish } } }
    }

    /** The launcher's intent, or with [path] the ACTION_VIEW intent of the app's deep link `scheme://host/path`. */
    fun launch(path: String? = null): ActivityScenario<MainActivity> {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        return launch(path?.let { Uri.parse("${context.getString(R.string.scheme)}://${context.getString(R.string.host)}/$it") })
    }

    /** Starts the activity that Android resolves for the launcher's intent or, with [uri], for ACTION_VIEW of it. */
    fun launch(uri: Uri?): ActivityScenario<MainActivity> {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val intent = if (uri == null) {
            context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        } else {
            Intent(Intent.ACTION_VIEW, uri).addCategory(Intent.CATEGORY_BROWSABLE).setPackage(context.packageName)
        }
        createProviders(context)
        val activity = context.packageManager.resolveActivity(intent, 0)!!.activityInfo
        return ActivityScenario.launch<MainActivity>(intent.setClassName(activity.packageName, activity.name)).also { launched += it }
    }

    private val launched = mutableListOf<ActivityScenario<MainActivity>>()

    private var providersCreated = false

    /** Android creates the manifest's content providers (ML Kit's start among them) once, when the app's process starts; Robolectric leaves it to the host. */
    private fun createProviders(context: android.content.Context) {
        if (providersCreated) return
        providersCreated = true
        context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty().forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.setupContentProvider(Class.forName(it.name) as Class<ContentProvider>, it.authority)
        }
    }

    /** Closes the activities [launch] started: a composition left busy would keep later tests' Compose from getting idle. */
    fun closeActivities() {
        launched.forEach { it.close() }
        launched.clear()
    }

    /** The settings menu as the app leads there: the travel plan tab, then its toolbar's settings button (the last icon button). */
    fun openSettings(compose: ComposeTestRule) {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        compose.onNodeWithText(context.getString(R.string.main_tabbar_travel_plan_title)).performClick()
        val iconButton = SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button) and
            SemanticsMatcher("no text") { SemanticsProperties.Text !in it.config }
        compose.onAllNodes(iconButton).onLast().performClick()
    }

    /** A new account on the server, signed in through the app's registration; returns (e-mail, password). */
    fun signUp(name: String): Pair<String, String> {
        val account = "$name@example.com" to "secret-password"
        requireNotNull(runBlocking {
            get<RegistrationUseCase>(RegistrationUseCase::class.java).register(RegisterRequest(name, account.first, account.second))
        }.getOrNull())
        return account
    }

    /** The newest map on the screen (the renderer's stand-in, stubs/map), once [ready] holds for it. */
    fun shownMap(compose: ComposeTestRule, ready: (MapStandIn.StandInMap) -> Boolean): MapStandIn.StandInMap {
        compose.waitUntil(10_000) { compose.waitForIdle(); MapStandIn.maps.lastOrNull()?.let(ready) == true }
        return MapStandIn.maps.last()
    }

    /** The texts on the screen, in drawing order. */
    fun texts(compose: ComposeTestRule): List<String> {
        fun walk(node: SemanticsNode): List<String> =
            (node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
                listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text)) +
                node.children.flatMap(::walk)
        return compose.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().flatMap(::walk)
    }
}
