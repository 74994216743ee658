/*
 * Shows one tour's detail page. The view model is created through Koin with the tour id, and its
 * tour state and favorite flag pick what is shown: a spinner, an error text or the detail content.
 * In the detail content, the tour's bought flag decides several things: whether a buy button or a
 * map button appears, whether the favorite toggle is shown, how many spots are listed and which of
 * them are blurred or clickable. Purchases start through viewModel.startBuying with the current
 * activity. Flags in the state open the register and purchase-error dialogs, and hideDialog closes
 * them.
 */
package de.obnoza.view.tour.detail

import android.text.Html
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import coil.ImageLoader
import coil.compose.AsyncImage
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.size.Size
import com.skydoves.cloudy.cloudy
import de.obnoza.R
import de.obnoza.obnoza.network.graphql.SingleTourDetailQuery
import de.obnoza.network.model.menu.MenuItem
import de.obnoza.tracking.TrackingAnalytics
import de.obnoza.tracking.TrackingEvent
import de.obnoza.tracking.TrackingKey
import de.obnoza.ui.common.CinemaTicketStyled
import de.obnoza.ui.common.MessageDialog
import de.obnoza.ui.common.RegisterDialog
import de.obnoza.ui.screen.BottomNavItem
import de.obnoza.ui.screen.Toolbar
import de.obnoza.ui.theme.foundation.LtTheme
import de.obnoza.util.findActivity
import de.obnoza.view.ticketmenu.item.TicketButtonItemView
import de.obnoza.view.ticketmenu.item.TicketMenuImageSmallItemView
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

/**
 * The checks run in order, so isLoading wins over a null tour: while loading, a missing tour shows
 * the spinner rather than the error text. The error branch is reached only once loading has
 * finished and the tour is still null.
 */
@Composable
fun TourDetailScreen(
    tourId: Int?,
    navController: NavController,
    viewModel: TourDetailViewModel = koinViewModel { parametersOf(tourId) }
) {
    val productState by viewModel.tour.collectAsState()
    val isFavorite by viewModel.isFavorite.collectAsState()
    // Resolves the ImageLoader registered under the "ImageLoader" qualifier. Only the header image
    // in Detail uses it.
    val loader: ImageLoader = koinInject(named("ImageLoader"))
    // This list state only reaches the toolbar through the wrapper. The detail column below
    // scrolls with its own rememberScrollState.
    val listState = rememberLazyListState()

    // The toolbar's back action pops this screen with navigateUp.
    TourDetailScreenWrapper(listState, { navController.navigateUp() }) { paddingValues ->

        when {
            //loading
            productState.isLoading -> {

                Column(
                    Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                    CircularProgressIndicator(color = LtTheme.colors.plasticPink)
                }

            }
            //error
            productState.tour == null -> {

                // Reached when loading has ended without a tour, so it shows only a generic error
                // text and offers no retry.
                Column(
                    Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                    Text(
                        text = stringResource(R.string.common_unknown_error),
                        color = LtTheme.colors.dark,
                        textAlign = TextAlign.Center,
                        style = LtTheme.typography.headline2
                    )
                }

            }
            else -> {

                Column(
                    Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
                ) {

                    // The else branch runs only after the null check above, which is why the tour
                    // is unwrapped here. A missing formatted price is shown as an empty string on
                    // the buy button.
                    Detail(
                        tour = productState.tour!!,
                        navController,
                        viewModel,
                        isFavorite,
                        loader,
                        productState.formattedPrice ?: "",
                        onMapClick = {
                            navController.navigate(
                                BottomNavItem.TourDetailMap.createRoute(productState.tour?.databaseId.toString())
                            )
                        },
                        onFavoriteClick = { viewModel.onFavoriteClick(!isFavorite) }
                    )
                }

                // The dialogs are placed after the scrolling column so they are drawn above it.
                // The login action navigates first and then clears the flag through hideDialog.
                if (productState.showRegisterDialog) {
                    RegisterDialog(
                        onLogin = {
                            navController.navigate(BottomNavItem.Login.route)
                            viewModel.hideDialog()
                        },
                        onCancel = {
                            // If cancel, we dismiss the dialog
                            viewModel.hideDialog()
                        }
                    )
                }

                // This flag is checked separately from showRegisterDialog, so both dialogs appear
                // if both flags are set. Dismissing the error also goes through hideDialog.
                if (productState.showError) {
                    MessageDialog(
                        stringResource(R.string.tour_buy_error_tour_purchase_failed),
                        onDismiss = {
                            viewModel.hideDialog()
                        }
                    )
                }
            }
        }
    }
}

@Composable
private fun Detail(
    tour: SingleTourDetailQuery.Tour,
    navController: NavController,
    viewModel: TourDetailViewModel,
    isFavorite: Boolean,
    loader: ImageLoader,
    price: String,
    onMapClick: () -> Unit = {},
    onFavoriteClick: () -> Unit,
) {
    // A null bought value counts as not bought. The user then gets the buy flow, the five-spot
    // preview and no favorite toggle.
    val bought = tour.bought ?: false
    // The activity is taken from the composition's context and handed to startBuying by both
    // purchase triggers below.
    val activity = LocalContext.current.findActivity()
    Column {
        // Disk, memory and network caching are all enabled, and the image loads at its original
        // size. FillBounds then stretches it to the full width and a 198dp height. The placeholder
        // drawable appears when the request fails.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(tour.featuredImage?.node?.sourceUrl)
                .diskCachePolicy(CachePolicy.ENABLED)
                .memoryCachePolicy(CachePolicy.ENABLED)
                .networkCachePolicy(CachePolicy.ENABLED)
                .error(R.drawable.userspot_no_image)
                .size(Size.ORIGINAL)
                .build(),
            contentDescription = null,
            imageLoader = loader,
            modifier = Modifier
                .height(198.dp)
                .fillMaxWidth(),
            contentScale = ContentScale.FillBounds
        )

        Spacer(modifier = Modifier.height(16.dp))

        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the title all the width left over, which keeps the favorite button
            // pinned at the row's end.
            Text(
                modifier = Modifier.weight(1f),
                text = tour.title ?: "",
                color = LtTheme.colors.dark,
                style = LtTheme.typography.menuTeaser,
            )
            // The favorite toggle appears only for bought tours. The click callback from the
            // caller passes the negated current flag to the view model.
            if (bought) {
                IconButton(
                    modifier = Modifier.size(24.dp),
                    onClick = onFavoriteClick

                ) {
                    Image(
                        painter = painterResource(
                            id = if (isFavorite) {
                                R.drawable.ic_liked_full
                            } else {
                                R.drawable.ic_not_liked_outline
                            }
                        ), contentDescription = ""
                    )
                }
            }
        }

        Spacer(modifier = Modifier.height(16.dp))
        // The description is parsed in legacy HTML mode and flattened to plain text, so markup and
        // links lose their formatting. A null description becomes an empty string.
        Text(
            modifier = Modifier.padding(horizontal = 16.dp),
            text = Html.fromHtml(tour.fields?.description.orEmpty(),
                Html.FROM_HTML_MODE_LEGACY
            ).toString(),
            color = LtTheme.colors.darkGrey,
            style = LtTheme.typography.copy,
        )
        Spacer(modifier = Modifier.height(16.dp))
        // A tour that is not bought gets the ticket-styled buy button with its price. A bought
        // tour gets a centered button that opens the map route instead.
        if (!bought) {
            CinemaTicketStyled(
                price,
                stringResource(R.string.tour_buy_now)
            ) {
                viewModel.startBuying(tour.appStoreId, activity)
            }
        } else {
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                TicketButtonItemView(
                    item = MenuItem(
                        name = stringResource(R.string.tour_show_map_button)
                    ),
                    onMapClick
                )
            }
        }
        Spacer(
            modifier = Modifier.height(
                16.dp
            )
        )
        // The analytics tracker is resolved from Koin inside this composable and used only for
        // spot taps.
        val analytics: TrackingAnalytics = koinInject()
        // A tour that is not bought passes at most its first five spots. For example, with 8 spots
        // AllSpots gets indexes 0 to 4, shows 0 to 2 normally and blurs 3 and 4.
        AllSpots(
            spots = if (bought) tour.fields?.spots else tour.fields?.spots?.take(
                5
            ),
            bought = bought
        ) {
            // Each spot tap sends a tracking event, keyed by the tour and spot ids as strings,
            // before navigating.
            analytics.track(
                TrackingEvent(
                    TrackingKey.TOUR_VIEW_DETAIL_SPOT_CLICK.value,
                    bundleOf("tour" to tour.databaseId.toString(), "spot" to it)
                )
            )
            // The spot detail route receives the spot id, the tour id and the bought flag as the
            // string "true" or "false".
            navController.navigate(
                BottomNavItem.SpotDetail.createRoute(
                    it,
                    tour.databaseId.toString(),
                    bought.toString()
                )
            )
        }
        Spacer(
            modifier = Modifier.height(
                16.dp
            )
        )

        // For tours that are not bought, this underlined text is a second trigger for the same
        // startBuying call as the ticket button.
        if (!bought) {
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .clickable { viewModel.startBuying(tour.appStoreId, activity) },
                text = stringResource(R.string.tour_buy_to_see_everything),
                textAlign = TextAlign.Center,
                color = LtTheme.colors.plasticPink,
                style = LtTheme.typography.menuHeadline.copy(
                    textDecoration =
                    TextDecoration.Underline

                )
            )
            Spacer(
                modifier = Modifier.height(
                    32.dp
                )
            )
        }
    }
}

/**
 * Wraps the content in a Scaffold padded below the status bar, with a Toolbar that gets the list
 * state and the back callback. The Scaffold's inner padding is passed on to the content lambda.
 */
@Composable
private fun TourDetailScreenWrapper(
    lazyListState: LazyListState,
    onToolbarNavigationBack: () -> Unit,
    content: @Composable (PaddingValues) -> Unit
) {
    Scaffold(modifier = Modifier.statusBarsPadding(), topBar = {
        Toolbar(
            lazyListState,
            onToolbarNavigationBack = onToolbarNavigationBack
        ) {
        }
    }, content = {
        content(it)
    })
}

/**
 * Lists the spots under an uppercased heading. The heading is the preview title when the tour is
 * not bought and the full title otherwise.
 */
@Composable
private fun AllSpots(
    spots: List<SingleTourDetailQuery.Spot?>?,
    bought: Boolean,
    onSpotClick: (String) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {

        Text(
            modifier = Modifier.padding(horizontal = 16.dp),
            text = (if (!bought) stringResource(R.string.tour_spots_section_preview)
            else stringResource(R.string.tour_spots_section))
                .uppercase(),
            color = LtTheme.colors.almostBlack,
            style = LtTheme.typography.menuHeadline,
        )
        Column(modifier = Modifier.padding(horizontal = 16.dp)) {

            // A null list shows only the heading. Null entries still show a row, with an empty
            // name and no image URL.
            spots?.forEachIndexed { index, spot ->
                val item = MenuItem(
                    name = spot?.spot?.name ?: "",
                    imageUrl = spot?.spot?.fields?.image?.sourceUrl
                )

                // Spots beyond the preview are blurred until the tour is bought
                val modifier = if (!bought && index > 2) {
                    Modifier.cloudy(100)
                } else Modifier

                // The click condition reduces to bought or index at most 2, so blurred rows ignore
                // taps. A spot with no databaseId sends the string "null" to onSpotClick.
                TicketMenuImageSmallItemView(
                    item = item, onClick = {
                        val id = spot?.spot?.databaseId
                        if ((!bought && index <= 2) || bought) {
                            onSpotClick(id.toString())
                        }
                    }, modifier = modifier
                )
            }
        }
    }
}
