package de.obnoza

import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import java.nio.file.Files
import java.nio.file.Path
import org.junit.After
import org.junit.BeforeClass
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** LNYApplication → Koin → MainActivity → MainViewModel picks the start route. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule val compose = createEmptyComposeRule()

    @After fun stop() { AppHost.closeActivities(); stopKoin() }

    @Test
    fun firstStartShowsOnboarding() {
        AppHost.launch()
        compose.waitForIdle()
        // The failure message lists every text on screen, so it shows which screen came up
        // instead.
        assertTrue(AppHost.texts(compose).toString(), "Welcome" in AppHost.texts(compose))
    }

    @Test
    fun afterOnboardingTheSpotTabShowsAndTheBarSwitchesTabs() {
        AppHost.finishFirstStart()
        AppHost.launch()
        compose.onNodeWithText("Spots").assertIsSelected()
        compose.onNodeWithText("Tours").performClick()
        compose.onNodeWithText("Tours").assertIsSelected()
    }

    companion object {
        @JvmStatic @BeforeClass fun prepare() { AppHost.prepare() }
    }
}

@RunWith(RobolectricTestRunner::class)
class ForcedUpdateTest {
    @get:Rule val compose = createEmptyComposeRule()

    @After fun stop() { AppHost.closeActivities(); stopKoin() }

    @Test
    fun aServerMinimumAboveTheAppsVersionShowsTheForcedUpdate() {
        AppHost.finishFirstStart()
        AppHost.launch()
        compose.onNodeWithText("Update required").assertExists()
    }

    companion object {
        @JvmStatic @BeforeClass fun prepare() {
            val data = Files.createTempFile("data", ".json")
            // Only the minimum Android version differs, and the replaced text must match the data
            // file exactly, spacing included, or the copy stays as it was.
            Files.writeString(data, Files.readString(Path.of("stubs/server/data.json"))
                .replace("\"min_version_android\": \"1.0.0\"", "\"min_version_android\": \"99.0.0\""))
            AppHost.prepare(data)
        }
    }
}
