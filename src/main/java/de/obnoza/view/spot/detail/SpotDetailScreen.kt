/*
 * Renders the detail page of one spot: a header image, then a row of tabs whose set depends on the
 * loaded data, along with tour paging, fullscreen video and purchase or registration dialogs.
 * SpotDetailScreen collects ViewState and favorite state from SpotDetailViewModel and draws
 * nothing until that state holds a spot. It passes its body to SpotDetailScreenWrapper, which adds
 * the toolbar with ticket and favorite actions. User actions go back to the view model through
 * loadNext, favoriteClick, updateConsent and hideDialog, and the new state it emits recomposes the
 * screen. Remembered local state holds the selected tab, the buy dialog flag and the fullscreen
 * video view, which the back handler and the tour tab's callbacks share.
 */
package de.obnoza.view.spot.detail

import android.view.View
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Scaffold
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import coil.ImageLoader
import coil.compose.AsyncImage
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.size.Size
import de.obnoza.R
import de.obnoza.config.AppConfig
import de.obnoza.local.model.SpotData
import de.obnoza.tracking.TrackingAnalytics
import de.obnoza.tracking.TrackingEvent
import de.obnoza.tracking.TrackingKey
import de.obnoza.ui.common.RegisterDialog
import de.obnoza.ui.common.TourBuyingDialog
import de.obnoza.ui.screen.BottomNavItem
import de.obnoza.ui.screen.Toolbar
import de.obnoza.ui.screen.menu.model.MenuItem
import de.obnoza.ui.screen.menu.model.SpotDetail
import de.obnoza.ui.theme.foundation.LtTheme
import de.obnoza.ui.util.fromHex
import de.obnoza.util.openBrowser
import de.obnoza.view.spot.detail.model.SpotDetailItem
import de.obnoza.view.spot.detail.view.SpotDetailArticleView
import de.obnoza.view.spot.detail.view.SpotDetailInfoView
import de.obnoza.view.spot.detail.view.SpotDetailMapView
import de.obnoza.view.spot.detail.view.SpotDetailTipView
import de.obnoza.view.spot.detail.view.SpotDetailTourView
import de.obnoza.view.travelguide.FullScreenVideoView
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

/**
 * Entry point for one spot; the default view model gets its parameters in the order numeric spot
 * id, tour id, favorite flag, so spotId must be null or parse as an Int or toInt throws while the
 * view model is being built.
 */
@Composable
fun SpotDetailScreen(
    spotId: String?,
    tourId: String?,
    isFav: Boolean,
    navController: NavController,
    viewModel: SpotDetailViewModel = koinViewModel(
        parameters = { parametersOf(spotId?.toInt(), tourId, isFav) },
    ),
) {
    val lazyListState: LazyListState = rememberLazyListState()
    val viewState: SpotDetailViewModel.ViewState by viewModel.data.collectAsState()
    val isFavorite: Boolean by viewModel.isFavorite().collectAsState()

    // The image loader is looked up by its qualifier, so a loader has to be registered under that
    // exact name.
    val imageLoader: ImageLoader = koinInject(qualifier = named("ImageLoader"))
    val analytics: TrackingAnalytics = koinInject()
    val config: AppConfig = koinInject()

    // Both early returns leave the composable empty until the view state carries a SpotDetailItem
    // with a non-null spot; because of this, the loading branch further down only shows while such
    // data is already present.
    val spotData: SpotData = viewState.spotData?.spot ?: return
    val spotDetailItem: SpotDetailItem = viewState.spotData ?: return

    // Local to this composable and not kept in the view model; the tour tab's next button sets it
    // and the dialog below clears it.
    var showBuyDialog: Boolean by remember { mutableStateOf(value = false) }
    // Holds the platform view handed over by the tour tab's video; while it is non-null it
    // replaces the whole body below.
    var fullscreenView: View? by remember { mutableStateOf(value = null) }
    var isFullScreenMode: Boolean by remember { mutableStateOf(value = false) }

    // Back first leaves a fullscreen video before leaving the screen
    BackHandler(enabled = true) {
        // Back is always intercepted: in fullscreen mode it clears the video view and the flag so
        // the normal body comes back; otherwise it navigates up like the toolbar arrow does.
        if (isFullScreenMode) {
            fullscreenView = null
            isFullScreenMode = false
        } else {
            navController.navigateUp()
        }
    }

    // The category color tints the toolbar background through the wrapper.
    val color: Color = Color.fromHex(spotDetailItem.categoryColor)
    val affiliateLink: String? = spotData.affiliateLink
    // Spots with a negative uid count as custom; they hide the favorite action and, in the content
    // below, only get the error text.
    val isCustomSpot: Boolean = viewState.spotData?.spot?.uid!! < 0
    // Only an explicit true counts as closed; a null flag is treated as open.
    val isPermanentlyClosed: Boolean = spotData.permanentlyClosed == true

    SpotDetailScreenWrapper(
        state = lazyListState,
        onToolbarNavigationBack = {
            navController.navigateUp()
        },
        backgroundColor = color,
        affiliateLink = affiliateLink,
        viewModel = viewModel,
        isFavSpot = isFavorite,
        isPermanentlyClosed = isPermanentlyClosed,
        isCustom = isCustomSpot,
        content = {
            if (viewState.isLoading) {
                // Centered spinner for the whole body while the view model reports loading.
                Column(
                    modifier = Modifier
                        .fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    CircularProgressIndicator(
                        color = LtTheme.colors.plasticPink,
                    )
                }
            } else if (viewState.spotData?.spot?.uid!! < 0) {
                // A negative uid shows the generic error text in place of images and tabs.
                Column(
                    modifier = Modifier
                        .fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        text = stringResource(R.string.common_unknown_error),
                        color = LtTheme.colors.dark,
                        textAlign = TextAlign.Center,
                        style = LtTheme.typography.headline2,
                    )
                }
            } else if (fullscreenView != null) {
                // Fullscreen video takes the place of the header and tabs until back or the exit
                // callback clears fullscreenView.
                FullScreenVideoView(
                    fullScreenView = fullscreenView!!,
                )
            } else {
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Uses the medium image URL and falls back only when that URL is empty; if the
                    // medium image or its URL is null, url stays null even when a fallback exists.
                    val url: String? = spotData.image?.medium?.imageUrl?.let { url ->
                        if (url.isEmpty()) spotData.image?.fallback?.imageUrl else url
                    }

                    Box(
                        modifier = Modifier
                            .fillMaxWidth(),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        val context = LocalContext.current

                        // The request carries a Basic Authorization header built from the app
                        // config, uses disk, memory and network caching, loads at original size
                        // and shows the no-image drawable on error.
                        val imgRequest: ImageRequest = ImageRequest
                            .Builder(context = context)
                            .addHeader("Authorization", "Basic " + config.apiBaseCredentials)
                            .data(url)
                            .diskCachePolicy(CachePolicy.ENABLED)
                            .memoryCachePolicy(CachePolicy.ENABLED)
                            .networkCachePolicy(CachePolicy.ENABLED)
                            .error(R.drawable.userspot_no_image)
                            .size(Size.ORIGINAL)
                            .build()

                        // Fit scaling over the full width keeps the whole image visible, so the
                        // box height follows the image's aspect ratio.
                        AsyncImage(
                            model = imgRequest,
                            contentDescription = null,
                            imageLoader = imageLoader,
                            modifier = Modifier.fillMaxWidth(),
                            contentScale = ContentScale.Fit,
                        )

                        // Closed spots get an overlay that matches the image box; the 0.6 alpha on
                        // the overlay box fades both the white layer and the 120 dp stamp centered
                        // on it.
                        if (spotData.permanentlyClosed == true) {
                            Box(
                                modifier = Modifier
                                    .alpha(0.6f)
                                    .background(color = Color.White)
                                    .matchParentSize(),
                                contentAlignment = Alignment.TopStart,
                            ) {
                                Image(
                                    imageVector = ImageVector.vectorResource(id = R.drawable.closed_stamp),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .size(120.dp)
                                        .align(Alignment.Center),
                                )
                            }
                        }
                    }

                    // Tab string ids in display order, with optional tabs dropped; for example, no
                    // tour id, no opening hours and no related articles give [spot infos,
                    // directions], while the full set is tour, spot infos, facts, directions,
                    // articles.
                    val list: List<Int> =
                        listOfNotNull(
                            if (tourId.isNullOrBlank()) null else R.string.spot_details_tab_tour,
                            R.string.spot_details_tab_spot_infos,
                            if (spotData.spotType == SpotData.SpotType.CUSTOM || viewState.spotData?.spot?.openingHoursEntries.isNullOrEmpty()) null else R.string.spot_details_tab_facts,
                            R.string.spot_details_tab_directions,
                            if (viewState.spotData?.relatedArticles.isNullOrEmpty()) null else R.string.spot_details_tab_articles,
                        )

                    // The selected index points into list and is remembered without a key, so it
                    // stays the same when loadNext swaps in another spot.
                    val (selectedTab, onTabSelected) = remember { mutableIntStateOf(0) }

                    // An event is sent when the shown tab or spot changes, not on every
                    // recomposition.
                    LaunchedEffect(list[selectedTab], spotDetailItem.spot?.uid) {
                    // Maps the shown tab to its tracking key; each event carries the spot uid, and
                    // the tour event also carries the tour id.
                    when (list[selectedTab]) {
                        R.string.spot_details_tab_articles -> analytics.track(
                            event = TrackingEvent(
                                trackingKey = TrackingKey.SPOT_DETAIL_ARTICLE_OPEN.value,
                                properties = bundleOf("spot" to spotDetailItem.spot?.uid),
                            ),
                        )

                        R.string.spot_details_tab_directions -> analytics.track(
                            event = TrackingEvent(
                                trackingKey = TrackingKey.SPOT_DETAIL_ROUTE_OPEN.value,
                                properties = bundleOf("spot" to spotDetailItem.spot?.uid),
                            ),
                        )

                        R.string.spot_details_tab_facts -> analytics.track(
                            event = TrackingEvent(
                                trackingKey = TrackingKey.SPOT_DETAIL_FACTS_OPEN.value,
                                properties = bundleOf("spot" to spotDetailItem.spot?.uid),
                            ),
                        )

                        R.string.spot_details_tab_spot_infos -> analytics.track(
                            event = TrackingEvent(
                                trackingKey = TrackingKey.SPOT_DETAIL_INFO_OPEN.value,
                                properties = bundleOf("spot" to spotDetailItem.spot?.uid),
                            ),
                        )

                        R.string.spot_details_tab_tour -> analytics.track(
                            event = TrackingEvent(
                                trackingKey = TrackingKey.SPOT_DETAIL_TOUR_OPEN.value,
                                properties = bundleOf(
                                    "spot" to spotDetailItem.spot?.uid,
                                    "tour" to tourId,
                                ),
                            ),
                        )
                    }
                    }

                    Column(
                        modifier = Modifier,
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // The empty indicator lambda turns off the TabRow's default indicator;
                        // SpotDetailTabs draws the tabs and reports a tap through onTabSelected.
                        TabRow(
                            selectedTabIndex = selectedTab,
                            backgroundColor = LtTheme.colors.light,
                            indicator = {},
                            tabs = {
                                SpotDetailTabs(
                                    tabs = list,
                                    selectedTabIndex = selectedTab,
                                    item = spotDetailItem,
                                    setSelectedTabIndex = onTabSelected,
                                )
                            },
                        )

                        // Picks the body for the selected tab by resource id, so the index and
                        // list above must stay in step.
                        when (list[selectedTab]) {
                            R.string.spot_details_tab_articles -> SpotDetailArticleView(spotData = spotDetailItem)
                            R.string.spot_details_tab_directions -> SpotDetailMapView(spotData = spotDetailItem)
                            R.string.spot_details_tab_facts -> SpotDetailTipView(item = spotDetailItem)
                            R.string.spot_details_tab_spot_infos -> SpotDetailInfoView(
                                spotData = spotDetailItem,
                                spotDetail = spotData,
                            )

                            // Tour paging: previous always loads prevSpotId, and a missing
                            // neighbour id is passed as 0.
                            R.string.spot_details_tab_tour -> SpotDetailTourView(
                                spotData = spotDetailItem,
                                spotDetail = spotData,
                                onPreviousClick = {
                                    viewModel.loadNext(
                                        spotId = spotDetailItem.prevSpotId ?: 0,
                                    )
                                },
                                onNextClick = {
                                    if (spotDetailItem.isBought) {
                                        // Bought tours page forward freely.
                                        viewModel.loadNext(
                                            spotId = spotDetailItem.nextSpotId ?: 0,
                                        )
                                    } else {
                                        // Unbought tours ask for a purchase from position 3 on
                                        if (spotDetailItem.currentPosition!! >= 3) {
                                            // Example: with an unbought tour, currentPosition 2
                                            // loads the next spot, while 3 or more opens the buy
                                            // dialog and no spot is loaded.
                                            showBuyDialog = true
                                        } else {
                                            // Unbought tours below position 3 still page forward
                                            // like bought ones.
                                            viewModel.loadNext(
                                                spotId = spotDetailItem.nextSpotId ?: 0,
                                            )
                                        }
                                    }
                                },
                                showVideo = viewState.consentApplied,
                                onAcceptDataPrivacyClick = { viewModel.updateConsent() },
                                onFullScreenClick = { view, showFullScreenMode ->
                                    fullscreenView = view
                                    isFullScreenMode = showFullScreenMode
                                },
                                onExitFullScreenMode = { showFullScreenMode ->
                                    fullscreenView = null
                                    isFullScreenMode = showFullScreenMode
                                },
                            )
                        }
                    }
                }

                // The buy dialog's login choice navigates to the login route and then closes the
                // dialog; cancel only closes it.
                if (showBuyDialog) {
                    TourBuyingDialog(
                        onLogin = {
                            navController.navigate(route = BottomNavItem.Login.route)
                            showBuyDialog = false
                        },
                        onCancel = {
                            showBuyDialog = false
                        },
                    )
                }

                // Unlike the buy dialog, this one is driven by the view model's state, so closing
                // it goes through hideDialog.
                if (viewState.showRegisterDialog) {
                    RegisterDialog(
                        onLogin = {
                            navController.navigate(route = BottomNavItem.Login.route)
                            viewModel.hideDialog()
                        },
                        onCancel = { viewModel.hideDialog() },
                    )
                }
            }
        },
    )
}

/**
 * Wraps the content in a Scaffold whose top bar is the shared Toolbar; it builds the toolbar
 * actions from the affiliate link and favorite state and sends their clicks to the browser or the
 * view model.
 */
@Composable
private fun SpotDetailScreenWrapper(
    state: LazyListState,
    onToolbarNavigationBack: () -> Unit,
    backgroundColor: Color,
    affiliateLink: String?,
    viewModel: SpotDetailViewModel,
    isFavSpot: Boolean,
    isPermanentlyClosed: Boolean,
    isCustom: Boolean = false,
    content: @Composable (PaddingValues) -> Unit,
) {
    // The ticket action only appears when an affiliate link is present and non-empty.
    val menuItem: List<MenuItem> =
        if (affiliateLink.isNullOrEmpty()) {
            emptyList()
        } else {
            listOf(SpotDetail.Ticket)
        }

    // Example: a closed spot that is not a favorite hides the heart, while a closed favorite keeps
    // it so it can still be removed; custom spots never show it.
    val hideFav: Boolean = isCustom || (isPermanentlyClosed && !isFavSpot)
    val context = LocalContext.current

    // Status bar padding keeps the toolbar below the system bar; the Scaffold's inner padding is
    // passed on, and the screen's content lambda does not use it.
    Scaffold(
        modifier = Modifier.statusBarsPadding(),
        topBar = {
            Toolbar(
                lazyListState = state,
                onToolbarNavigationBack = onToolbarNavigationBack,
                menuItems = menuItem + if (hideFav) {
                    emptyList()
                } else {
                    // The ticket action, if present, comes first, then the favorite action.
                    listOf(element = SpotDetail.FavSpot(isFav = isFavSpot))
                },
                onActionClick = { item ->
                    when (item) {
                        is SpotDetail.Ticket -> {
                            // The ticket action only exists for a non-empty link, so the
                            // empty-string default is not reached through this menu.
                            context.openBrowser(affiliateLink ?: "")
                        }

                        is SpotDetail.FavSpot -> {
                            // Sends the negated current state, so a tap on a favorite spot asks to
                            // remove it and a tap on any other spot asks to add it.
                            viewModel.favoriteClick(!item.isFav)
                        }

                        else -> {}
                    }
                },
                backgroundColor = backgroundColor,
                content = { },
            )
        },
        content = { content(it) },
    )
}
