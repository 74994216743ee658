package de.obnoza.view.scanner

import android.Manifest
import android.app.Application
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import de.obnoza.AppHost
import de.obnoza.stubs.camera.CameraStandIn
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.After
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The scanner tab: the camera is a device Robolectric lacks, so its stand-in hands the tab's analyser the code. */
@RunWith(RobolectricTestRunner::class)
@Config(
    shadows = [CameraStandIn.Provider::class, CameraStandIn.Analysis::class, CameraStandIn.Bound::class],
    instrumentedPackages = ["androidx.camera.core", "androidx.camera.lifecycle"]
)
class ScannerTest {
    // Effects resume on the main thread, as on a device (the default unconfined dispatcher would
    // run the screen's navigation on the IO thread the ViewModel emits from).
    @OptIn(ExperimentalTestApi::class)
    @get:Rule val compose = createEmptyComposeRule(StandardTestDispatcher())

    @After fun stop() { AppHost.closeActivities(); stopKoin() }

    private fun scan(code: String) {
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.CAMERA)
        AppHost.finishFirstStart()
        AppHost.preloadContent()
        AppHost.launch()
        compose.onNodeWithText("Scan").performClick()
        // The camera provider's listener runs on the main looper, which waitForIdle drains.
        compose.waitUntil(10_000) { compose.waitForIdle(); CameraStandIn.isScanning }
        CameraStandIn.show(code)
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
