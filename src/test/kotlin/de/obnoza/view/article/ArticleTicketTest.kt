package de.obnoza.view.article

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import de.obnoza.AppHost
import de.obnoza.local.ObnoZaDatabase
import de.obnoza.local.model.ArticleData
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The articles tab, the article deep link and the tickets tab against the data file (English). */
@RunWith(RobolectricTestRunner::class)
class ArticleTicketTest {
    @get:Rule val compose = createEmptyComposeRule()

    @After fun stop() { AppHost.closeActivities(); stopKoin() }

    /** The links of the browser intents started since the last call. */
    private fun openedLinks(): List<String?> {
        val app = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
        // Each started intent is handed out once, and then null ends the sequence. So every call
        // sees only intents started since the previous call, and any non-https ones it skips are
        // consumed with it.
        return generateSequence { app.nextStartedActivity }
            .filter { it.action == Intent.ACTION_VIEW && it.scheme == "https" }.map { it.dataString }.toList()
    }

    private fun start(path: String? = null) {
        AppHost.finishFirstStart()
        // The preload fills Room through onboarding's loader before the activity starts, as a real
        // first start leaves it.
        AppHost.preloadContent()
        AppHost.launch(path)
    }

    private fun waitForText(text: String) = compose.waitUntil(10_000) { text in AppHost.texts(compose) }

    @Test
    fun theTabsListTheirArticlesAndATapOpensTheLink() {
        start()
        // Several nodes may carry this text, so the first one is tapped.
        compose.onAllNodesWithText("Articles").onFirst().performClick()
        waitForText("A day at the harbor")
        val texts = AppHost.texts(compose)
        // The page is excluded from the overview; the posts show newest first.
        assertTrue(texts.toString(), "Getting here and tickets" !in texts)
        assertTrue(texts.indexOf("The best markets in town") < texts.indexOf("A day at the harbor"))
        compose.onNodeWithText("A day at the harbor").performClick()
        // The tap opens the post's link through a browser intent rather than inside the app.
        assertEquals(listOf("https://travelguide.example/com/post-401/"), openedLinks())

        compose.onNodeWithText("Tips").performClick()
        waitForText("Getting here")
        assertTrue("A day at the harbor" !in AppHost.texts(compose))
    }

    @Test
    fun anArticleWithoutADateIsListedWithTheOthers() {
        AppHost.finishFirstStart()
        AppHost.preloadContent()
        // The row is inserted after the preload and before launch, so the list is built with an
        // article whose date is unset.
        val undated = ArticleData(id = 403, title = "Notes without a date", link = "https://travelguide.example/com/post-403/")
        runBlocking { get<ObnoZaDatabase>(ObnoZaDatabase::class.java).articleDao().insertAll(listOf(undated)) }
        AppHost.launch()
        compose.onAllNodesWithText("Articles").onFirst().performClick()
        waitForText("Notes without a date")
        assertTrue("A day at the harbor" in AppHost.texts(compose))
    }

    @Test
    fun anArticleDeepLinkOpensItsLink() {
        start("articles/402")
        val links = mutableListOf<String?>()
        // Links are collected while waiting, and those opened after idle are added too, so a
        // second launch of the same link would fail the equality check.
        compose.waitUntil(10_000) { links.addAll(openedLinks()); links.isNotEmpty() }
        compose.waitForIdle()
        assertEquals(listOf("https://travelguide.example/com/post-402/"), links + openedLinks())
    }

    @Test
    fun theTicketGridShowsTheOffersAndATapOpensOne() {
        start()
        compose.onNodeWithText("Tickets").performClick()
        waitForText("Buy the City Pass")
        assertTrue(AppHost.texts(compose).containsAll(listOf("TICKETS", "REDUCED")))
        compose.onNodeWithText("Buy the City Pass").performClick()
        assertEquals(listOf("https://tickets.example/com/city-pass"), openedLinks())
    }

    companion object {
        @JvmStatic @BeforeClass fun prepare() { AppHost.prepare() }
    }
}
