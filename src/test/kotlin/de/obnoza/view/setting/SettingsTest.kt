/*
 * Drives the side menu of MainActivity on a phone-sized screen, with the first start finished
 * before each test. spotNames reads Room directly and sorts the names, so assertions do not depend
 * on the DAO's order. The language test runs under the German qualifier, preloads the German
 * content and signs up before launch. It then switches to English, recreates the activity,
 * confirms the reset and expects English names and no token. The open-source test builds its
 * expectations from the app's own asset file.
 */
package de.obnoza.view.setting

import android.app.Application
import android.content.Context
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import de.obnoza.AppHost
import de.obnoza.R
import de.obnoza.local.ObnoZaDatabase
import de.obnoza.local.store.UserStore
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The settings menu, the language switch and the open-source list, from MainActivity (on a phone-sized screen). */
@Config(qualifiers = "w411dp-h891dp")
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Before fun firstStartDone() { AppHost.finishFirstStart() }
    @After fun stop() { AppHost.closeActivities(); stopKoin() }

    private fun text(id: Int) = context.getString(id)
    private fun click(id: Int) = compose.onNodeWithText(text(id)).performClick()
    /**
     * It reads every spot in Room and sorts the names, with a null name counting as "".
     */
    private fun spotNames() = runBlocking { get<ObnoZaDatabase>(ObnoZaDatabase::class.java).spotsDao().getAllSpots() }.map { it.name.orEmpty() }.sorted()

    @Test
    fun theMenuShowsSignInForAGuestSignOutForASignedInUserAndTheVersion() {
        AppHost.launch()
        AppHost.openSettings(compose)
        compose.onNodeWithText(text(R.string.side_menu_login)).assertExists()
        compose.onNodeWithText("Version 1.0.0").assertExists()
        // The sign-up happens with the menu open, so the logout entry has to appear within five
        // seconds and without a relaunch.
        AppHost.signUp("member")
        compose.waitUntil(5_000) { compose.onAllNodesWithText(text(R.string.side_menu_logout)).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    @Config(qualifiers = "+de")
    fun switchingToEnglishWipesTheDatabaseLogsOutAndReloadsFromTheEnglishApi() {
        AppHost.preloadContent()
        // Under the "+de" qualifier, the preloaded content carries the German names.
        assertEquals(listOf("Alte Markthalle", "Hafenblick", "Stadtpark", "Turmmuseum"), spotNames())
        AppHost.signUp("polyglot")
        val scenario = AppHost.launch()
        AppHost.openSettings(compose)
        click(R.string.setting_language_title)
        click(R.string.language_en)
        // The system recreates the activity for the new app locale.
        scenario.recreate()
        // The blocker has to be confirmed before the wipe and the reload take place.
        click(R.string.language_blocker_reset_button_title)
        compose.waitUntil(20_000) { compose.onAllNodesWithText(text(R.string.main_tabbar_spots_title)).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(text(R.string.main_tabbar_spots_title)).assertIsSelected()
        assertEquals(listOf("City Park", "Harbor Lookout", "Old Market Hall", "Tower Museum"), spotNames())
        // The language switch also clears the stored token.
        assertNull(get<UserStore>(UserStore::class.java).token)
    }

    @Test
    fun theOpenSourceListShowsTheAssetsEntriesAndATapOpensItsPage() {
        // The asset is parsed as a JSON array and unpacked into a list of its objects.
        val entries = JSONArray(context.assets.open("open_source.json").reader().readText())
            .let { list -> (0 until list.length()).map { list.getJSONObject(it) } }
        // minBy picks the entry whose name sorts lowest, and throws if the array is empty.
        val first = entries.minBy { it.getString("name") }
        AppHost.launch()
        AppHost.openSettings(compose)
        click(R.string.setting_open_source_title)
        compose.onNodeWithText(first.getString("description")).assertExists()
        compose.onNodeWithText(first.getString("name")).performClick()
        // The started intent's data must be the entry's url; nextStartedActivity is null if
        // nothing was started.
        assertEquals(first.getString("url"), shadowOf(context as Application).nextStartedActivity.dataString)
    }

    companion object {
        @JvmStatic @BeforeClass fun prepare() { AppHost.prepare() }
    }
}
