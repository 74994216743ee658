/*
 * Drives MainActivity from its first start through onboarding and the privacy settings. The tests
 * check the selected tab, the spots in Room, the tracking events and the consents that
 * AnalyticsManager reports. A Timber tree planted before each test and uprooted after it collects
 * every message that starts with "TrackingEvent", so tests judge tracking by reading logged.
 * walkOnboarding clicks through four continue pages, the tracking choice, the push step and done,
 * then waits for the tab bar.
 */
package de.obnoza.view.onboarding

import android.Manifest
import android.content.Context
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import de.obnoza.AppHost
import de.obnoza.MainActivity
import de.obnoza.R
import de.obnoza.local.ObnoZaDatabase
import de.obnoza.tracking.AnalyticsManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import timber.log.Timber

/** Onboarding, the tracking choice and the privacy consents, from MainActivity's first start. */
@RunWith(RobolectricTestRunner::class)
class OnboardingTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val context = ApplicationProvider.getApplicationContext<Context>()

    /** What reaches the log tool (LogTrackingTool logs through Timber). */
    private val logged = mutableListOf<String>()
    private val tree = object : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            // Only tracking messages are kept, so other log output never reaches the assertions.
            if (message.startsWith("TrackingEvent")) logged += message
        }
    }

    @Before fun plant() { Timber.plant(tree) }

    /**
     * Uprooting the tree keeps it from collecting in later tests, which plant a new one.
     */
    @After fun stop() { AppHost.closeActivities(); Timber.uproot(tree); stopKoin() }

    private fun click(id: Int) = compose.onNodeWithText(context.getString(id)).performClick()

    private fun walkOnboarding(allowTracking: Boolean) {
        AppHost.launch()
        // Four continue pages come before the tracking page.
        repeat(4) { click(R.string.onboarding_continue_button) }
        click(if (allowTracking) R.string.onboarding_tracking_accept_button_title else R.string.onboarding_tracking_denied_button_title)
        click(R.string.onboarding_push_accept_button_title)
        click(R.string.onboarding_button_done_title)
        // It waits up to 20 seconds for the spots tab title, which appears once onboarding has
        // closed.
        compose.waitUntil(20_000) {
            compose.onAllNodesWithText(context.getString(R.string.main_tabbar_spots_title)).fetchSemanticsNodes().isNotEmpty()
        }
    }

    @Test
    fun aFirstStartWalksThroughOnboardingToTheSpotTabWithTheServersSpotsInRoom() {
        walkOnboarding(allowTracking = true)
        compose.onNodeWithText(context.getString(R.string.main_tabbar_spots_title)).assertIsSelected()
        val spots = runBlocking { get<ObnoZaDatabase>(ObnoZaDatabase::class.java).spotsDao().getAllSpots() }
        // The names are sorted, so the order the DAO returns does not matter; all four spots from
        // the server are expected in Room.
        assertEquals(listOf("City Park", "Harbor Lookout", "Old Market Hall", "Tower Museum"), spots.map { it.name.orEmpty() }.sorted())
        click(R.string.main_tabbar_tours_title)
        compose.waitForIdle()
        // The logged list serves as the failure message, so a miss shows what was recorded.
        assertTrue(logged.toString(), logged.any { "tours_view_opened" in it })
    }

    @Test
    fun aDeclinedTrackingChoiceKeepsEventsFromTheTools() {
        walkOnboarding(allowTracking = false)
        click(R.string.main_tabbar_tours_title)
        compose.waitForIdle()
        // An empty list means no tracking event at all, not merely none for the tours tab.
        assertEquals(emptyList<String>(), logged)
    }

    @Test
    fun aPushStepWhoseRationaleIsDueAsksFirstAndMovesOnAfterOk() {
        // With a rationale due, the push step shows its own dialog, with the platform's OK button,
        // before moving on.
        shadowOf(context.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS, true)
        AppHost.launch()
        repeat(4) { click(R.string.onboarding_continue_button) }
        click(R.string.onboarding_tracking_denied_button_title)
        click(R.string.onboarding_push_accept_button_title)
        click(android.R.string.ok)
        compose.onNodeWithText(context.getString(R.string.onboarding_button_done_title)).assertExists()
    }

    @Test
    fun theConsentsSwitchedInPrivacyAreReadBackAfterARestart() {
        AppHost.finishFirstStart()
        // use closes the scenario at the end of the block, so the switched consents must already
        // be stored when the next launch reads them.
        AppHost.launch().use {
            AppHost.openSettings(compose)
            click(R.string.side_menu_data_privacy_settings)
            // The second switch lies below the fold and is scrolled to before the click.
            compose.onAllNodes(isToggleable()).apply { get(0).performClick(); get(1).performScrollTo().performClick() }
        }
        assertTrue(get<AnalyticsManager>(AnalyticsManager::class.java).isTrackingEnabled())
        AppHost.launch()
        AppHost.openSettings(compose)
        click(R.string.side_menu_data_privacy_settings)
        // Both switches have to show on after a fresh launch, which confirms that the state was
        // read back.
        compose.onAllNodes(isToggleable()).apply { get(0).assertIsOn(); get(1).assertIsOn() }
    }

    companion object {
        @JvmStatic @BeforeClass fun prepare() { AppHost.prepare() }
    }
}
