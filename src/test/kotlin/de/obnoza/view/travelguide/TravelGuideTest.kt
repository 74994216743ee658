/*
 * Opens a code's travel guide page by deep link and scrolls its grid to each expected section. It
 * checks that the video only appears after the consent button is tapped.
 */
package de.obnoza.view.travelguide

import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import de.obnoza.AppHost
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The travel guide page for a code (deep link `scan/{id}`). */
@RunWith(RobolectricTestRunner::class)
class TravelGuideTest {
    @get:Rule val compose = createEmptyComposeRule()

    /**
     * Closes the activities and stops Koin so the next test can start fresh.
     */
    @After fun stop() { AppHost.closeActivities(); stopKoin() }

    /**
     * Allows 20 s, since the page loads its content before anything shows.
     */
    private fun waitForText(text: String) = compose.waitUntil(20_000) { text in AppHost.texts(compose) }

    @Test
    fun theGuideLinkShowsThePageWithItsVideoBehindTheConsent() {
        AppHost.finishFirstStart()
        // Content is preloaded before the launch so the page has data for code 1001.
        AppHost.preloadContent()
        AppHost.launch("scan/1001")
        waitForText("Harbor Lookout")
        // onNode requires exactly one scrollable node, the grid.
        val grid = compose.onNode(hasScrollAction())
        listOf("City Park", "A day at the harbor", "Getting here and tickets", "Timetable",
            "Tip: the harbor is busiest at weekends.", "Show YouTube video?")
            .forEach { grid.performScrollToNode(hasText(it, substring = true)) }
        // Before consent, only the prompt shows and not the video.
        assertFalse("The harbor on video" in AppHost.texts(compose))
        grid.performScrollToNode(hasText("Show video"))
        compose.onNodeWithText("Show video").performClick()
        waitForText("The harbor on video")
    }

    companion object {
        @JvmStatic @BeforeClass fun prepare() { AppHost.prepare() }
    }
}
