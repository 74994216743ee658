package de.obnoza.view.tour

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.michaelflisar.kotbilling.KotBilling
import com.michaelflisar.kotbilling.PaidBilling
import androidx.test.core.app.ActivityScenario
import de.obnoza.AppHost
import de.obnoza.MainActivity
import de.obnoza.network.model.login.LoginRequest
import de.obnoza.network.model.register.RegisterRequest
import de.obnoza.repository.RegistrationRepository
import de.obnoza.repository.TourRepository
import de.obnoza.view.login.credentials.domain.LoginUseCase
import de.obnoza.view.tour.detail.TourDetailViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner

/** Tours tab, tour detail, buying and the tour map, from MainActivity against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class TourTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val unpaid = KotBilling.backend
    private val koin get() = GlobalContext.get()

    private var scenario: ActivityScenario<MainActivity>? = null

    /** The activity goes too: a composition left busy would keep later tests' Compose from getting idle. */
    @After fun stop() {
        scenario?.close()
        KotBilling.backend = unpaid
        stopKoin()
    }

    private fun open(path: String, shown: String) {
        AppHost.finishFirstStart()
        scenario = AppHost.launch(path)
        compose.waitUntil(10_000) { shown in AppHost.texts(compose) }
    }

    @Test
    fun theToursTabSplitsBoughtToursBundlesAndTheOthers() {
        KotBilling.backend = PaidBilling("tour_oldtown")
        open("tours", "My tours")
        assertEquals(
            listOf("My tours", "Old Town Loop", "TOUR BUNDLES", "All tours", "POPULAR TOURS", "Harbor Walk"),
            AppHost.texts(compose).dropWhile { it != "My tours" }.take(6)
        )
    }

    companion object {
        @JvmStatic @BeforeClass fun prepare() { AppHost.prepare() }
    }
}
