/*
 * Runs the app from MainActivity through AppHost and checks the tours tab, a tour's detail, buying
 * a tour and the tour map. KotBilling's global backend decides which store products count as
 * bought, and Koin's global context holds the repositories. stop() puts both back after each test
 * so nothing carries over. The map is read through the shadow that @Config installs for MapView.
 */
package de.obnoza.view.tour

import android.graphics.Bitmap
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.michaelflisar.kotbilling.KotBilling
import com.michaelflisar.kotbilling.PaidBilling
import de.obnoza.AppHost
import de.obnoza.MainActivity
import de.obnoza.network.model.login.LoginRequest
import de.obnoza.network.model.register.RegisterRequest
import de.obnoza.repository.RegistrationRepository
import de.obnoza.repository.TourRepository
import de.obnoza.view.login.credentials.domain.LoginUseCase
import de.obnoza.stubs.map.MapStandIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Tours tab, tour detail, buying and the tour map (the renderer's stand-in in its place), from MainActivity against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MapStandIn.View::class], instrumentedPackages = ["com.google.android.gms.maps"])
class TourTest {
    @get:Rule val compose = createEmptyComposeRule()
    /**
     * Holds the backend as it was before any test changed it; stop() restores it, because
     * KotBilling.backend is global and a PaidBilling left in place would make tours look bought in
     * later tests.
     */
    private val unpaid = KotBilling.backend
    /**
     * Read on each use, not stored: stop() ends the context with stopKoin, so a stored one would
     * be stale in the next test.
     */
    private val koin get() = GlobalContext.get()

    /** The activity goes too: a composition left busy would keep later tests' Compose from getting idle. */
    @After fun stop() {
        AppHost.closeActivities()
        KotBilling.backend = unpaid
        // Koin refuses a second start while one is running, so the next test's app could not start
        // its own without this.
        stopKoin()
    }

    /**
     * Marks the first start as done before launching so the deep link opens directly. It then
     * waits until [shown] is on screen, and fails after 10 s if it never appears.
     */
    private fun open(path: String, shown: String) {
        AppHost.finishFirstStart()
        AppHost.launch(path)
        compose.waitUntil(10_000) { shown in AppHost.texts(compose) }
    }

    @Test
    fun theToursTabSplitsBoughtToursBundlesAndTheOthers() {
        // The store reports tour_oldtown as bought, so exactly one tour, Old Town Loop, is
        // expected under "My tours".
        KotBilling.backend = PaidBilling("tour_oldtown")
        open("tours", "My tours")
        // dropWhile cuts everything above the header and take(6) fixes the order of the sections
        // and their entries.
        assertEquals(
            listOf("My tours", "Old Town Loop", "TOUR BUNDLES", "All tours", "POPULAR TOURS", "Harbor Walk"),
            AppHost.texts(compose).dropWhile { it != "My tours" }.take(6)
        )
    }

    @Test
    fun anUnboughtTourShowsFiveSpotsOfWhichTheLastTwoAreClosed() {
        // No PaidBilling here, so the tour stays unbought.
        open("tours/201", "PREVIEW OF THE SPOTS")
        // drop(1) removes the header itself. The list is expected to be five spots followed by the
        // buy prompt.
        assertEquals(
            listOf("Harbor Lookout", "City Park", "Old Market Hall", "Tower Museum", "Lighthouse", "Buy the tour to see all spots."),
            AppHost.texts(compose).dropWhile { it != "PREVIEW OF THE SPOTS" }.drop(1).take(6)
        )
        // Tower Museum is among the closed last two spots, so tapping it leaves the prompt on
        // screen. Tapping the open City Park leads to a screen without it.
        compose.onNodeWithText("Tower Museum").performScrollTo().performClick()
        compose.onNodeWithText("Buy the tour to see all spots.").assertExists()
        compose.onNodeWithText("City Park").performScrollTo().performClick()
        compose.onNodeWithText("Buy the tour to see all spots.").assertDoesNotExist()
    }

    @Test
    fun anUnpaidPurchaseLeavesTheTourUnboughtAndAPaidOneReachesTheServer() {
        // The account is made and logged in through the app's own objects before launch, so the
        // purchase belongs to this user.
        runBlocking {
            koin.get<RegistrationRepository>().register(RegisterRequest("tour-buyer", "buyer@example.com", "secret-1"))
            koin.get<LoginUseCase>().login(LoginRequest("tour-buyer", "secret-1"))
        }
        open("tours/202", "Buy the tour to see all spots.")
        compose.onNodeWithText("Buy the tour to see all spots.").performScrollTo().performClick()
        // Lets the unpaid purchase attempt finish before checking that the tour still asks to be
        // bought.
        compose.waitForIdle()
        compose.onNodeWithText("Buy the tour to see all spots.").assertExists()

        // PaidBilling with no products: the next purchase succeeds.
        KotBilling.backend = PaidBilling()
        compose.onNodeWithText("Buy the tour to see all spots.").performScrollTo().performClick()
        compose.waitUntil(10_000) { "Show map" in AppHost.texts(compose) }
        KotBilling.backend = unpaid
        // Asks the server, not the screen. A null detail also fails, because the comparison is
        // against true.
        assertEquals(true, runBlocking { koin.get<TourRepository>().getTourDetail("202")?.bought })
    }

    @Test
    fun theTourMapOfABoughtTourNumbersItsSpotsAndDrawsTheRouteThroughThem() {
        KotBilling.backend = PaidBilling("tour_harbor")
        open("tours/201", "Show map")
        compose.onNodeWithText("Show map").performScrollTo().performClick()
        // Waits for a polyline that has points, so the route assertions never see a map without
        // its route.
        val map = AppHost.shownMap(compose) { it.polylines.any { line -> line.points.isNotEmpty() } }
        // Six markers, one more than the five preview spots, titled in tour order.
        assertEquals(listOf("Harbor Lookout", "City Park", "Old Market Hall", "Tower Museum", "Lighthouse", "Fish Market"), map.markers.map { it.title })
        assertTrue(map.markers.all { it.icon is Bitmap }) // createNumberedMarkerIcon's drawing
        // The directions stand-in's route through the spots, in their order
        val route = map.polylines.single().points.map { Math.round(it.latitude * 1e4) / 1e4 to Math.round(it.longitude * 1e4) / 1e4 }
        // single() also requires exactly one polyline on the map.
        assertEquals(listOf(52.5401 to 13.3702, 52.5288 to 13.3755, 52.5342 to 13.3851, 52.5317 to 13.392, 52.5455 to 13.3601, 52.5422 to 13.365), route)
    }

    companion object {
        @JvmStatic @BeforeClass fun prepare() { AppHost.prepare() }
    }
}
