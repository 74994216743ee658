/*
 * Renders the tour start screen from the view model's tours state, showing a spinner, an error
 * view with retry, or a scrolling page of tour sections. The state carries isLoading, boughtTours,
 * bundles and otherTours, a map keyed by a Boolean that selects each group's heading. Each section
 * helper maps its query nodes to MenuItem rows paired with their databaseId. A tap hands that id
 * back up to TourScreen. There, taps on bundles and tour groups are tracked before navigating to a
 * detail route, while bought tours navigate without tracking.
 */
package de.obnoza.view.tour

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import de.obnoza.R
import de.obnoza.obnoza.network.graphql.TourStartScreenQuery
import de.obnoza.network.model.menu.MenuItem
import de.obnoza.tracking.TrackingAnalytics
import de.obnoza.tracking.TrackingEvent
import de.obnoza.tracking.TrackingKey
import de.obnoza.ui.button.MediumPrimaryButton
import de.obnoza.ui.screen.BottomNavItem
import de.obnoza.ui.screen.Toolbar
import de.obnoza.ui.theme.foundation.LtTheme
import de.obnoza.view.ticketmenu.item.TicketImageItemView
import de.obnoza.view.ticketmenu.item.TicketMenuImageSmallItemView
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import java.util.Locale

@Composable
fun TourScreen(
    navController: NavController,
    viewModel: TourViewModel = koinViewModel(),
    analytics: TrackingAnalytics = koinInject()
) {
    // Handed only to the toolbar through TourScreenWrapper; the page content below scrolls with
    // its own remembered ScrollState.
    val listState = rememberLazyListState()
    val productListState = viewModel.tours.collectAsState()
    // Bundles are not part of this check, so a state holding bundles but no bought or other tours
    // is treated as empty and shows the error view.
    val isEmpty =
        productListState.value.otherTours.isEmpty() && productListState.value.boughtTours.isEmpty()

    TourScreenWrapper(listState) {
        // Loading is checked before emptiness, so the empty lists present while a request runs
        // show the spinner rather than the error text.
        if (productListState.value.isLoading) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                CircularProgressIndicator(color = LtTheme.colors.plasticPink)
            }
        } else if (isEmpty) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // An empty result is reported with the generic unknown-error string, not a
                // dedicated "no tours" message.
                Text(
                    text = stringResource(R.string.common_unknown_error),
                    style = LtTheme.typography.headline2,
                    color = LtTheme.colors.dark,
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.height(16.dp))
                // refresh is expected to update the tours flow, which recomposes this screen
                // through collectAsState; it is the one place this screen asks for new data.
                MediumPrimaryButton(
                    text = stringResource(R.string.offline_retry_button_title),
                    onClick = { viewModel.refresh() }
                )
            }


        } else {
            // verticalScroll composes every row eagerly, so all sections and items are built at
            // once instead of lazily.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                //Header
                Text(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    text = stringResource(R.string.tours_title),
                    style = LtTheme.typography.menuTeaser,
                    color = LtTheme.colors.dark
                )
                Spacer(modifier = Modifier.height(16.dp))
                Text(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    text = stringResource(R.string.tours_intro_text),
                    style = LtTheme.typography.copy,
                    color = LtTheme.colors.darkGrey
                )
                Spacer(modifier = Modifier.height(16.dp))

                // The bought section is left out when empty; its taps open TourDetail with the
                // node's databaseId and record no analytics event.
                if (productListState.value.boughtTours.isNotEmpty()) {
                    PurchaseView(productListState.value.boughtTours) {
                        navController.navigate(BottomNavItem.TourDetail.createRoute(it))
                    }
                }
                // This spacer is unconditional. When bundles exist, the spacer inside the branch
                // adds another 16dp, so the gap above the bundle heading is 32dp.
                Spacer(modifier = Modifier.height(16.dp))
                if (productListState.value.bundles.isNotEmpty()) {
                    Spacer(modifier = Modifier.height(16.dp))
                    Text(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        text = stringResource(R.string.tours_bundles_section_title).uppercase(
                            Locale.ROOT
                        ),
                        style = LtTheme.typography.menuHeadline,
                        color = LtTheme.colors.almostBlack
                    )

                    Spacer(modifier = Modifier.height(16.dp))
                    BundlesView(productListState.value.bundles) {
                        // Tracks BUNDLE_VIEW_TAP with the bundle's databaseId under the
                        // "tour_bundle" key before navigating, so the event is sent even if
                        // navigation fails.
                        analytics.track(
                            TrackingEvent(
                                TrackingKey.BUNDLE_VIEW_TAP.value,
                                bundleOf("tour_bundle" to it)
                            )
                        )
                        navController.navigate(BottomNavItem.BundleDetail.createRoute(it))
                    }
                }


                Spacer(modifier = Modifier.height(16.dp))
                // Groups appear in the map's iteration order, and each group gets a heading, its
                // rows and a trailing 16dp gap. For example, a map of {true: [a, b], false: [c]}
                // yields the popular heading with a and b, then the all-tours heading with c.
                productListState.value.otherTours.forEach { entry ->
                    val title = entry.key
                    Text(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        text = if (title) {
                            stringResource(R.string.tours_popular_section_title).uppercase(Locale.ROOT)
                        } else {
                            stringResource(R.string.tours_all_section_title).uppercase(Locale.ROOT)
                        },
                        style = LtTheme.typography.menuHeadline,
                        color = LtTheme.colors.almostBlack
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    AllToursView(entry.value) {
                        // Tour taps are tracked as TOUR_VIEW_TAP with the databaseId under the
                        // "tour" key, then open the same TourDetail route as bought tours.
                        analytics.track(
                            TrackingEvent(
                                TrackingKey.TOUR_VIEW_TAP.value,
                                bundleOf("tour" to it)
                            )
                        )
                        navController.navigate(BottomNavItem.TourDetail.createRoute(it))
                    }
                    Spacer(modifier = Modifier.height(16.dp))
                }
            }
        }
    }
}

/**
 * Wraps the content in a Scaffold that is padded below the status bar and topped by the shared
 * Toolbar. The content lambda receives the Scaffold's PaddingValues.
 */
@Composable
private fun TourScreenWrapper(
    lazyListState: LazyListState,
    content: @Composable (PaddingValues) -> Unit
) {
    Scaffold(
        modifier = Modifier.statusBarsPadding(),
        topBar = { Toolbar(lazyListState) { } },
        content = content
    )
}

/**
 * Draws bought tours on a plastic-pink block with a white heading. Each node becomes a MenuItem
 * built from its title and featured image URL. The URL is null when featuredImage or its node is
 * missing. The item is paired with its databaseId so a row's click reports that id.
 */
@Composable
private fun PurchaseView(
    list: List<TourStartScreenQuery.Node>,
    onItemClicked: (Int) -> Unit
) {
    Column(
        modifier = Modifier
            .background(LtTheme.colors.plasticPink)
            .padding(vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            modifier = Modifier.padding(horizontal = 16.dp),
            text = stringResource(R.string.tours_bought_section_title),
            style = LtTheme.typography.menuImageSmall,
            color = LtTheme.colors.white
        )
        Column(
            modifier = Modifier.padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Mapping to a (MenuItem, id) pair first keeps the id next to the display model, so
            // the click lambda can use it.second without looking back at the node.
            list
                .map {
                    MenuItem(
                        name = it.title,
                        imageUrl = it.featuredImage?.node?.sourceUrl
                    ) to it.databaseId
                }
                .forEach {
                    TicketMenuImageSmallItemView(it.first, {
                        onItemClicked(it.second)
                    })
                }
        }
    }
}

/**
 * Uses the same node-to-MenuItem mapping and small image row as PurchaseView, but without a
 * background or its own heading, since TourScreen draws the group heading above it.
 */
@Composable
private fun AllToursView(
    list: List<TourStartScreenQuery.Node>,
    onItemClicked: (Int) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            list
                .map {
                    MenuItem(
                        name = it.title,
                        imageUrl = it.featuredImage?.node?.sourceUrl
                    ) to it.databaseId
                }
                .forEach {
                    TicketMenuImageSmallItemView(it.first, {
                        onItemClicked(it.second)
                    })
                }
        }
    }

}

/**
 * Bundle nodes are a separate query type. Their rows use name instead of title and the teaser
 * image from fields, so the URL is null when fields or teaser is missing.
 */
@Composable
private fun BundlesView(
    list: List<TourStartScreenQuery.Node2>,
    onItemClicked: (Int) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            list
                .map {
                    MenuItem(
                        name = it.name,
                        imageUrl = it.fields?.teaser?.sourceUrl
                    ) to it.databaseId
                }
                .forEach {
                    // Bundles use the larger TicketImageItemView instead of the small row used for
                    // tours, and the click still reports the bundle's databaseId.
                    TicketImageItemView(it.first) {
                        onItemClicked(it.second)
                    }
                }
        }
    }
}
