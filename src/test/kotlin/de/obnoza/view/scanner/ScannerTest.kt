package de.obnoza.view.scanner

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import de.obnoza.AppHost
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.After
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner

/** The scanner tab: the camera is a device Robolectric lacks, so the code goes to the tab's ScannerViewModel. */
@RunWith(RobolectricTestRunner::class)
class ScannerTest {
    // Effects resume on the main thread, as on a device (the default unconfined dispatcher would
    // run the screen's navigation on the IO thread the ViewModel emits from).
    @OptIn(ExperimentalTestApi::class)
    @get:Rule val compose = createEmptyComposeRule(StandardTestDispatcher())

    @After fun stop() { AppHost.closeActivities(); stopKoin() }

    private fun scan(code: String) {
        var scanner: ScannerViewModel? = null
        // The app's own definition, holding on to the instance the tab gets.
        loadKoinModules(module { viewModel { ScannerViewModel(get(), get()).also { scanner = it } } })
        AppHost.finishFirstStart()
        AppHost.preloadContent()
        AppHost.launch()
        compose.onNodeWithText("Scan").performClick()
        compose.waitUntil(10_000) { scanner != null }
        scanner!!.findGuideByCode(code)
    }

    private fun waitForText(text: String) = compose.waitUntil(20_000) { text in AppHost.texts(compose) }

    @Test
    fun aScannedCodeOpensTheGuideOfItsNumberWithoutLeadingZeros() {
        scan("00010014") // guide 1001 and the check digit
        waitForText("Travel guide page 1")
    }

    @Test
    fun anUnknownCodeSaysSo() {
        scan("00099990")
        waitForText("This code could not be found.")
    }

    companion object {
        @JvmStatic @BeforeClass fun prepare() { AppHost.prepare() }
    }
}
