/*
 * Shows one tour bundle loaded by a view model and lets the user buy it or open one of its tours.
 * BundleDetailScreen reads the view model's bundle state and picks one of three views: a spinner
 * while loading, an error text when no bundle is present, or the scrollable Detail with the
 * register or purchase-error dialog drawn over it. Detail draws the teaser image, name,
 * description, a buy ticket for unbought bundles and the tour list. AllBundles renders that list
 * and passes the clicked tour's database id back, so Detail can log an analytics event and then
 * navigate. BundleDetailScreenWrapper puts the toolbar and Scaffold around all three views.
 */
package de.obnoza.view.tour.bundle

import android.text.Html
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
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
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.navigation.NavController
import coil.ImageLoader
import coil.compose.AsyncImage
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.size.Size
import de.obnoza.R
import de.obnoza.obnoza.network.graphql.SingleBundleQuery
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
import de.obnoza.view.ticketmenu.item.TicketMenuImageSmallItemView
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

/**
 * The default model is resolved from Koin with bundleId passed as its parameter, so a caller can
 * supply its own model instead. Dialog and purchase actions all go back through this one model.
 */
@Composable
fun BundleDetailScreen(
    bundleId: Int?,
    navController: NavController,
    model: BundleDetailViewModel = koinViewModel { parametersOf(bundleId) }
) {
    // Each new emission of the bundle state recomposes the screen and re-runs the branch choice
    // below.
    val productState by model.bundle.collectAsState()
    // The loader registered under the "ImageLoader" qualifier is passed down, so the teaser image
    // is loaded with it rather than with Coil's default loader.
    val imageLoader: ImageLoader = koinInject(qualifier = named("ImageLoader"))
    val lazyListState = rememberLazyListState()
    BundleDetailScreenWrapper(
        lazyListState = lazyListState,
        onToolbarNavigationBack = { navController.navigateUp() }) { contentPadding ->
        when {
            // Loading is checked first, so the spinner wins even if a bundle is already present. A
            // null bundle is treated as an error only once loading has finished.
            productState.isLoading -> {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    CircularProgressIndicator(
                        color = LtTheme.colors.plasticPink,
                    )
                }
            }

            productState.bundle == null -> {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = stringResource(R.string.common_unknown_error),
                        color = LtTheme.colors.dark,
                        style = LtTheme.typography.headline2,
                        textAlign = TextAlign.Center
                    )
                }
            }

            else -> {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The delegated productState cannot be smart-cast, hence the non-null
                    // assertion; the null branch above has already handled null. A missing
                    // formatted price becomes an empty string, which leaves the buy button text
                    // blank.
                    Detail(
                        bundle = productState.bundle!!,
                        navController = navController,
                        model = model,
                        imageLoader = imageLoader,
                        price = productState.formattedPrice ?: "",
                    )
                }
                // The dialogs sit inside the bundle branch, so they can only show while a bundle
                // is displayed. Login navigates first and then clears the dialog flag through
                // hideDialog.
                if (productState.showRegisterDialog) {
                    RegisterDialog(
                        onLogin = {
                            navController.navigate(BottomNavItem.Login.route)
                            model.hideDialog()
                        },
                        onCancel = {
                            model.hideDialog()
                        },
                    )
                }
                // Both dialogs are closed through the same hideDialog call.
                if (productState.showError) {
                    MessageDialog(
                        message = stringResource(R.string.tour_buy_error_tour_purchase_failed),
                        onDismiss = { model.hideDialog() },
                    )
                }
            }
        }
    }
}

@Composable
private fun Detail(
    bundle: SingleBundleQuery.TourBundle,
    navController: NavController,
    model: BundleDetailViewModel,
    imageLoader: ImageLoader,
    price: String,
) {
    // A null bought flag counts as not bought, so the buy ticket is shown in that case.
    val isBought = bundle.bought == true
    // The activity is resolved during composition so the click lambda can hand it to startBuying
    // together with the bundle's store id.
    val activity = LocalContext.current.findActivity()
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // All three Coil cache layers are enabled, and Size.ORIGINAL loads the image at full
        // resolution instead of the 198dp box size. FillBounds stretches the image to the box and
        // ignores its aspect ratio. A failed request shows the no-image drawable.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(bundle.fields?.teaser?.sourceUrl)
                .diskCachePolicy(CachePolicy.ENABLED)
                .memoryCachePolicy(CachePolicy.ENABLED)
                .networkCachePolicy(CachePolicy.ENABLED)
                .error(R.drawable.userspot_no_image)
                .size(Size.ORIGINAL)
                .build(),
            contentDescription = null,
            imageLoader = imageLoader,
            modifier = Modifier
                .height(198.dp)
                .fillMaxWidth(),
            contentScale = ContentScale.FillBounds,
        )
        Spacer(modifier = Modifier.height(16.dp))
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                modifier = Modifier.weight(1f),
                text = bundle.name ?: "",
                color = LtTheme.colors.dark,
                style = LtTheme.typography.menuTeaser
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        // Legacy-mode HTML parsing turns the description into styled text, and toString keeps only
        // the plain characters, so markup such as links or bold is lost. A null description
        // renders as empty text.
        Text(
            modifier = Modifier
                .padding(horizontal = 16.dp),
            text = Html.fromHtml(bundle.description ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
                .toString(),
            color = LtTheme.colors.darkGrey,
            style = LtTheme.typography.copy
        )
        Spacer(modifier = Modifier.height(16.dp))
        // Only unbought bundles get the buy ticket; bought bundles go straight to the tour list.
        if (isBought.not()) {
            CinemaTicketStyled(
                buttonText = price,
                infoText = stringResource(id = R.string.tour_buy_now),
                onTicketClick = { model.startBuying(bundle.appStoreId, activity) },
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        val analytics: TrackingAnalytics = koinInject()
        // bundle.tours may be null; AllBundles accepts a nullable receiver and then draws only its
        // title. Each tour click is tracked with the bundle and tour ids before navigation.
        bundle.tours.AllBundles { tourId ->
            analytics.track(
                TrackingEvent(
                    trackingKey = TrackingKey.BUNDLE_VIEW_DETAIL_TOUR_CLICK.value,
                    properties = bundleOf(
                        "tours_bundle" to bundle.databaseId.toString(),
                        "tour" to tourId
                    )
                )
            )
            // Navigation happens after the tracking call, using the clicked tour's database id to
            // build the route.
            navController.navigate(BottomNavItem.TourDetail.createRoute(tourId))
        }
        Spacer(modifier = Modifier.height(16.dp))
    }
}

/**
 * statusBarsPadding keeps the Scaffold and its toolbar below the status bar. The toolbar receives
 * the list state and back action, and its trailing content slot is left empty.
 */
@Composable
private fun BundleDetailScreenWrapper(
    lazyListState: LazyListState,
    onToolbarNavigationBack: () -> Unit,
    content: @Composable (PaddingValues) -> Unit,
) {
    Scaffold(
        modifier = Modifier.statusBarsPadding(),
        topBar = {
            Toolbar(
                lazyListState = lazyListState,
                onToolbarNavigationBack = onToolbarNavigationBack,
            ) {}
        },
        content = content
    )
}

/**
 * Each tour node becomes a MenuItem built from its title and featured image URL. A null receiver
 * or null node list leaves only the section title. Clicks report the node's databaseId to
 * onTourClick.
 */
@Composable
private fun SingleBundleQuery.Tours?.AllBundles(
    onTourClick: (Int) -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            modifier = Modifier.padding(horizontal = 16.dp),
            text = stringResource(id = R.string.tours_bundle_tours_section_title),
            color = LtTheme.colors.almostBlack,
            style = LtTheme.typography.menuHeadline
        )
        Column(
            modifier = Modifier.padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Inside the Column lambda, this refers to the ColumnScope, so the label is needed to
            // reach the Tours receiver.
            this@AllBundles?.nodes?.forEach {
                TicketMenuImageSmallItemView(
                    item = MenuItem(
                        name = it.title,
                        imageUrl = it.featuredImage?.node?.sourceUrl
                    ),
                    onClick = {
                        onTourClick(it.databaseId)
                    }
                )
            }
        }
    }
}
