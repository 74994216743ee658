/*
 * Drives the spots tab in both its forms, the map (the default) and the list, over preloaded
 * content. openList saves "mapVisible" as false in Prefs before launch, so the tab opens as a
 * list, and then waits for the first name. shownSpots keeps only the on-screen texts that are
 * among the four spot names, in the order they appear, so the list assertions also check order.
 * The map test finds markers by title or position and opens a spot's own map from its detail.
 */
package de.obnoza.view.spot

import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import de.obnoza.AppHost
import de.obnoza.local.store.Prefs
import de.obnoza.stubs.map.MapStandIn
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

/** The spots tab as map (the default view, the renderer's stand-in in its place) and as list, over the content onboarding loaded. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MapStandIn.View::class], instrumentedPackages = ["com.google.android.gms.maps"])
class SpotTest {
    @get:Rule val compose = createEmptyComposeRule()

    @After fun stop() { AppHost.closeActivities(); stopKoin() }

    /**
     * These are the four spot names in the content; shownSpots keeps only texts that equal one of
     * them.
     */
    private val names = listOf("Harbor Lookout", "Old Market Hall", "City Park", "Tower Museum")

    private fun shownSpots() = AppHost.texts(compose).filter { it in names }

    private fun openList() {
        AppHost.finishFirstStart()
        AppHost.preloadContent()
        // The preference has to be written before launch, since the tab reads it when it opens.
        get<Prefs>(Prefs::class.java).saveBoolean("mapVisible", false)
        AppHost.launch()
        compose.waitUntil(10_000) { "Harbor Lookout" in shownSpots() }
    }

    @Test
    fun theMapPlacesTheSpotsWithinItsRadiusAndAMarkersCardOpensTheSpotWithItsMap() {
        AppHost.finishFirstStart()
        AppHost.preloadContent()
        AppHost.launch()
        // shownMap returns the map once its predicate holds, here as soon as any marker exists.
        val map = AppHost.shownMap(compose) { it.markers.isNotEmpty() }
        // The radius reaches the view's far corner: City Park lies 8 km out, Tower Museum is permanently closed
        assertEquals(listOf("Harbor Lookout", "Old Market Hall"), map.markers.mapNotNull { it.title }.sorted())
        map.click(map.marker("Old Market Hall"))
        // Tapping the marker shows a card with the spot's name, and the card opens the detail.
        compose.onNodeWithText("Old Market Hall").performClick()
        compose.waitUntil(10_000) { "Directions" in AppHost.texts(compose) }
        compose.onNodeWithText("Directions").performClick()
        // It must be a map other than the tab's, holding exactly the one marker for Old Market
        // Hall.
        AppHost.shownMap(compose) { it != map && it.markers.map { marker -> marker.title } == listOf("Old Market Hall") }
    }

    @Test
    fun theListShowsTheOpenSpotsWithinTheRadiusAndSearchNarrowsIt() {
        openList()
        // City Park lies 8 km from the location, Tower Museum is permanently closed
        assertEquals(listOf("Harbor Lookout", "Old Market Hall"), shownSpots())
        // The lowercase query "market" has to narrow the list to "Old Market Hall" alone.
        compose.onNode(hasSetTextAction()).performTextInput("market")
        compose.waitUntil(5_000) { shownSpots() == listOf("Old Market Hall") }
    }

    @Test
    fun aGuestsFavouriteShowsTheRegisterDialogWhoseConfirmOpensLogin() {
        openList()
        // onNode demands exactly one clickable node inside the Harbor Lookout item, which here is
        // the favourite control.
        compose.onNode(hasClickAction() and hasAnyAncestor(hasText("Harbor Lookout"))).performClick()
        compose.onNodeWithText("Not signed in").assertExists()
        compose.onNodeWithText("Sign in").performClick()
        // Confirming the dialog leads to the account choices screen.
        compose.onNodeWithText("Sign in or create an account").assertExists()
    }

    @Test
    fun aSpotOpensItsDetail() {
        openList()
        compose.onNodeWithText("Old Market Hall").performClick()
        // "Directions" shows that the detail screen is open; only then are "Info" and the name
        // checked.
        compose.waitUntil(10_000) { "Directions" in AppHost.texts(compose) }
        compose.onNodeWithText("Info").assertExists()
        compose.onNodeWithText("Old Market Hall").assertExists()
    }

    companion object {
        @JvmStatic @BeforeClass fun prepare() { AppHost.prepare() }
    }
}
