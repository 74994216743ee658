/*
 * Exercises the travel plan tab against the server. signIn registers a user and logs them in
 * through the repository and LoginUseCase, with no UI involved. signInWithUnsortedPlan then writes
 * a plan through MyTravelPlanRepository, after which each test drives the tab and checks both the
 * screen and the plan read back from the server. serverPlan and ids reduce the server's answer to
 * lists of spot ids, so the assertions compare plain numbers. The toolbar's icon buttons are found
 * by their Button role and the absence of text, and waitForText advances the main looper's clock
 * while it polls.
 */
package de.obnoza.view.myplan

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import de.obnoza.AppHost
import com.google.android.gms.maps.model.LatLng
import de.obnoza.network.model.MyTravelPlanRequest
import de.obnoza.network.model.MyTravelPlanRequest.SpotRequest
import de.obnoza.network.model.MyTravelPlanResponse
import de.obnoza.network.model.login.LoginRequest
import de.obnoza.network.model.register.RegisterRequest
import de.obnoza.repository.MyTravelPlanRepository
import de.obnoza.repository.RegistrationRepository
import de.obnoza.repository.UserInfoRepository
import de.obnoza.stubs.map.MapStandIn
import de.obnoza.tracking.TrackingKey
import de.obnoza.util.Result
import de.obnoza.util.RoomUpdaterManager
import de.obnoza.view.common.domain.SpotFavoriteUseCase
import de.obnoza.view.login.credentials.domain.LoginUseCase
import kotlinx.coroutines.runBlocking
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The travel plan tab against the stand-in server, signed in through the app's login use case. */
@RunWith(RobolectricTestRunner::class)
// The whole plan on one screen, as the lazy list composes only what shows; the map renderer's stand-in in its place.
@Config(qualifiers = "h2400dp", shadows = [MapStandIn.View::class], instrumentedPackages = ["com.google.android.gms.maps"])
class MyPlanTest {
    /**
     * No activity comes from the rule itself; AppHost.launch starts the screens.
     */
    @get:Rule val compose = createEmptyComposeRule()

    @After fun stop() { AppHost.closeActivities(); stopKoin() }

    private fun signIn(name: String) = runBlocking {
        get<RegistrationRepository>(RegistrationRepository::class.java).register(RegisterRequest(name, "$name@example.com", "pw"))
        get<LoginUseCase>(LoginUseCase::class.java).login(LoginRequest(name, "pw"))
    }

    /** Signed in as [name], with a two-day plan on the server whose spots 101–103 stand unsorted. */
    private fun signInWithUnsortedPlan(name: String) {
        signIn(name)
        runBlocking {
            // The plan spans two days, from 2030-05-01 to 2030-05-03, with two empty day lists,
            // and spots 101, 102 and 103 each sent as type "spots" in the unsorted list.
            get<MyTravelPlanRepository>(MyTravelPlanRepository::class.java).updatePlan(MyTravelPlanRequest(
                days = 2, startDate = "2030-05-01", endDate = "2030-05-03",
                unorderedList = listOf(101, 102, 103).map { SpotRequest(it, "spots") },
                plan = listOf(emptyList(), emptyList()),
            ))
        }
    }

    /**
     * The cast throws unless the repository returns Result.Success, and first() throws on an empty
     * list; either way the calling wait or assertion fails.
     */
    private fun serverPlan(): MyTravelPlanResponse = runBlocking {
        (get<MyTravelPlanRepository>(MyTravelPlanRepository::class.java).getMyTravelPlan() as Result.Success).data.first()
    }

    /** The toolbar's two icon buttons: edit (or done), settings. */
    private val iconButton = SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button) and
        /**
         * A node matches only when it has the Button role and carries no Text property at all;
         * pairing this with hasAnySibling(iconButton) later keeps only the buttons that sit beside
         * another such button.
         */
        SemanticsMatcher("no text") { SemanticsProperties.Text !in it.config }

    /**
     * A missing list counts as empty: null gives [], and a list of spots gives their ids in order.
     */
    private fun ids(list: List<MyTravelPlanResponse.MyTravelSpotItemResponse>?) = list.orEmpty().map { it.id }

    /** Waits, letting the main looper's clock run (the persons form waits a second before it goes on). */
    private fun waitForText(text: String) = compose.waitUntil(10_000) {
        // Each poll moves the main looper on by 100 ms, so a one-second delay passes after about
        // ten polls.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun aGuestIsAskedToSignInThenTheLikedSpotsStandUnsorted() {
        AppHost.finishFirstStart()
        AppHost.launch("travelplan/1")
        // Without an account, the tab shows a sign-in prompt instead of a plan.
        waitForText("Sign in")
        // The sign-in happens after the tab is already shown, so the tab has to pick up the login
        // and the likes without a relaunch.
        signIn("liker")
        listOf(101, 102).forEach { id ->
            runBlocking {
                // Spots 101 and 102 are liked through the use case with the LIKE_SPOT tracking
                // key, so they enter the plan unsorted.
                get<SpotFavoriteUseCase>(SpotFavoriteUseCase::class.java)
                    .updateFavoriteState(id, "spots", true, TrackingKey.LIKE_SPOT, RoomUpdaterManager.View.Spot)
            }
        }
        waitForText("Old Market Hall")
        compose.onNodeWithText("Harbor Lookout").assertExists()
        compose.onNodeWithText("Unsorted spots").assertExists()
    }

    @Test
    fun aTickedSpotMovedToADayAndADeletedSpotAreKeptOnTheServer() {
        AppHost.finishFirstStart()
        signInWithUnsortedPlan("mover")
        val first = AppHost.launch("travelplan/1")
        waitForText("City Park")
        // The first icon button that has an icon-button sibling is the edit button, which turns on
        // the ticks.
        compose.onAllNodes(iconButton and hasAnySibling(iconButton)).onFirst().performClick()
        compose.onAllNodes(isToggleable()).onFirst().performClick()
        // The label's "(1)" matches the one ticked spot.
        compose.onNodeWithText("Auswahl (1) neu einplanen ...").performClick()
        compose.onNodeWithText("Day 1").performClick()
        compose.onNodeWithText("Move").performClick()
        // The server is polled until day one holds exactly [101], which leaves [102, 103]
        // unsorted.
        compose.waitUntil(10_000) { ids(serverPlan().plan?.firstOrNull()) == listOf(101) }
        assertEquals(listOf(102, 103), ids(serverPlan().unorderedList))
        // Started anew, the plan is read back from the server: the moved spot stands under the first day.
        first.close()
        AppHost.launch("travelplan/1")
        // The start date 2030-05-01 is a Wednesday, so the first day's header reads "WEDNESDAY
        // 01.05".
        waitForText("WEDNESDAY 01.05")
        // One node carries both texts, so the spot stands inside the first day's section, not
        // elsewhere on the screen.
        compose.onNode(hasText("Harbor Lookout") and hasText("WEDNESDAY 01.05")).assertExists()

        compose.onAllNodes(iconButton and hasAnySibling(iconButton)).onFirst().performClick()
        compose.onAllNodes(isToggleable()).onFirst().performClick()
        // The first ticked spot is now the first unsorted one, 102, which leaves only 103 on the
        // server.
        compose.onNodeWithText("Delete").performClick()
        compose.waitUntil(10_000) { ids(serverPlan().unorderedList) == listOf(103) }
        // The server is checked first and then the screen, so the spot must leave both places.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Old Market Hall").fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun theMapPlacesThePlansSpotsAndALoneSpotTappedTwiceOpensItsDetail() {
        AppHost.finishFirstStart()
        signInWithUnsortedPlan("mapper")
        AppHost.launch("travelplan/1")
        waitForText("City Park")
        compose.onNodeWithText("Map").performClick()
        // The map is waited for until it holds three markers, one for each unsorted spot.
        val map = AppHost.shownMap(compose) { it.markers.size == 3 }
        // single throws unless exactly one marker stands at these coordinates.
        val cityPark = map.markers.single { it.position == LatLng(52.5288, 13.3755) }
        map.click(cityPark)
        // waitForIdle inside the poll lets the camera move finish; the first tap only centres the
        // map on the marker.
        compose.waitUntil(10_000) { compose.waitForIdle(); map.camera.target == cityPark.position }
        compose.onNodeWithText("Directions").assertDoesNotExist()
        // A second tap on the already centred marker opens the spot's detail.
        map.click(cityPark)
        waitForText("Directions")
        compose.onNodeWithText("City Park").assertExists()
    }

    @Test
    fun aSpotDeletedFromThePlanLeavesTheMapToo() {
        AppHost.finishFirstStart()
        signInWithUnsortedPlan("pruner")
        AppHost.launch("travelplan/1")
        waitForText("City Park")
        compose.onAllNodes(iconButton and hasAnySibling(iconButton)).onFirst().performClick()
        compose.onAllNodes(isToggleable()).onFirst().performClick()
        compose.onNodeWithText("Delete").performClick()
        // The first ticked spot, 101, is deleted, and its name has to vanish from the list.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Harbor Lookout").fetchSemanticsNodes().isEmpty() }
        // Done, where the edit button stood; then the map.
        compose.onAllNodes(iconButton and hasAnySibling(iconButton)).onFirst().performClick()
        compose.onNodeWithText("Map").performClick()
        // After the deletion, the map shows the two remaining spots.
        AppHost.shownMap(compose) { it.markers.size == 2 }
    }

    @Test
    fun tripDatesThenPersonsEndOnTheSuccessScreenAndAreStored() {
        AppHost.finishFirstStart()
        signIn("traveller")
        AppHost.launch("travelplan/1")
        // No plan is seeded here, so the tab offers "Change" for the trip dates.
        waitForText("Change")
        compose.onNodeWithText("Change").performClick()
        waitForText("Continue")
        // The dates are accepted as offered, which the assertion below expects to be today and
        // tomorrow.
        compose.onNodeWithText("Continue").performClick()
        waitForText("Who is travelling?")
        // The counters' minus and plus buttons, adults first.
        compose.onAllNodes(hasClickAction() and hasAnySibling(hasText("0")))[1].performClick()
        // Index 1 of the counter buttons is taken as the adults' plus, so the trip is saved with
        // one adult.
        compose.onNodeWithText("Done").performClick()
        waitForText("Your trip")
        val today = LocalDate.now()
        val plan = serverPlan()
        // The three values share one assertion; for example, a start of today and an end of
        // tomorrow give 1 travel day.
        assertEquals(listOf("$today", "${today.plusDays(1)}", 1), listOf(plan.travelStart, plan.travelEnd, plan.travelDays))
        val persons = runBlocking { get<UserInfoRepository>(UserInfoRepository::class.java).getUserInfo() }
        // The single plus click must reach the server as exactly one adult.
        assertEquals(1, (persons as Result.Success).data.user.adults)
    }

    companion object {
        @JvmStatic @BeforeClass fun prepare() { AppHost.prepare() }
    }
}
