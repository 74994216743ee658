/*
 * Renders a travel guide as a two-column grid, fed by the data flow of a view model that Koin
 * builds with the birth year as its parameter. Each emitted state picks one of three bodies: an
 * empty-state message, a grid of placeholder tiles while loading, or the guide itself with its
 * title, group headlines and elements. Video elements are gated on data-privacy consent, and a
 * running video can hand over a View that replaces the whole screen until back is pressed or the
 * player exits fullscreen. Spot taps navigate to the spot detail route, favourite taps and consent
 * go back to the view model, and a register dialog is layered on top whenever the state asks for
 * it.
 */
package de.obnoza.view.travelguide

import android.view.View
import androidx.activity.compose.BackHandler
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
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import de.obnoza.R
import de.obnoza.ui.common.RegisterDialog
import de.obnoza.ui.screen.BottomNavItem
import de.obnoza.ui.screen.Toolbar
import de.obnoza.ui.theme.foundation.LtTheme
import de.obnoza.ui.util.plus
import de.obnoza.util.openBrowser
import de.obnoza.view.travelguide.model.TravelGuidePageItem
import de.obnoza.view.travelguide.model.TravelGuidePageItem.TravelGuideItem.TravelGuideElement.TravelGuideElementType.CONTENT
import de.obnoza.view.travelguide.model.TravelGuidePageItem.TravelGuideItem.TravelGuideElement.TravelGuideElementType.SPOTS
import de.obnoza.view.travelguide.model.TravelGuidePageItem.TravelGuideItem.TravelGuideElement.TravelGuideElementType.VIDEO
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Hosts the whole guide; the birth year reaches the view model only through parametersOf, so a
 * caller that supplies its own view model decides that value itself.
 */
@Composable
fun TravelGuideScreen(
    birthYear: Int?,
    navController: NavHostController,
    viewModel: TravelGuideViewModel = koinViewModel { parametersOf(birthYear) },
) {
    // Captured here because the privacy link click runs outside composition, where it still needs
    // the string resource and the browser launcher.
    val context = LocalContext.current
    // The View handed over by the video player for fullscreen playback; while it is non-null it
    // takes the place of the toolbar and grid, and since it is only remembered it is lost when the
    // composition is recreated.
    var fullscreenView by remember { mutableStateOf<View?>(null) }
    // Kept apart from the view because the back handler decides from this flag, and the exit
    // callback writes the flag from the player's own argument.
    var isFullScreenMode by remember { mutableStateOf(false) }
    // Every new value from the view model's flow recomposes the screen, which re-runs the branch
    // choice below.
    val state by viewModel.data.collectAsState()

    // Placeholder tiles shown while the guide is loading
    val placeHolderItems =
        listOf(
            TravelGuidePageItem.TravelGuideItem.TravelGuideElement(
                type = SPOTS,
                imageUrl = "",
            ),
            TravelGuidePageItem.TravelGuideItem.TravelGuideElement(
                type = SPOTS,
                imageUrl = "",
            ),
            TravelGuidePageItem.TravelGuideItem.TravelGuideElement(
                type = SPOTS,
                imageUrl = "",
            ),
            TravelGuidePageItem.TravelGuideItem.TravelGuideElement(
                type = SPOTS,
                imageUrl = "",
            ),
            TravelGuidePageItem.TravelGuideItem.TravelGuideElement(
                type = SPOTS,
                imageUrl = "",
            ),
            TravelGuidePageItem.TravelGuideItem.TravelGuideElement(type = SPOTS, imageUrl = ""),
            TravelGuidePageItem.TravelGuideItem.TravelGuideElement(type = SPOTS, imageUrl = ""),
        )

    // Back first leaves the fullscreen video, otherwise navigates up
    BackHandler {
        // Pressing back while a fullscreen video shows only clears both fullscreen values, which
        // brings the grid back instead of leaving the screen.
        if (isFullScreenMode) {
            fullscreenView = null
            isFullScreenMode = false
        } else {
            navController.navigateUp()
        }
    }

    // Drawn before the body so it overlays whichever branch is shown; both buttons call
    // hideDialog, so the flag is cleared whether the user logs in or cancels.
    if (state.showRegisterDialog) {
        RegisterDialog(
            onLogin = {
                navController.navigate(BottomNavItem.Login.route)
                viewModel.hideDialog()
            },
            onCancel = { viewModel.hideDialog() },
        )
    }

    // The same delegated state is read in the test and in the call during one composition, which
    // is what the non-null assertion depends on.
    if (fullscreenView != null) {
        FullScreenVideoView(fullscreenView!!)
    } else {
        // The list state is remembered here and passed only to the toolbar.
        TravelGuideScreenWrapper(
            lazyListState = rememberLazyListState(),
            onToolbarNavigationBack = {
                navController.navigateUp()
            },
            content = { paddingValues ->
                when {
                    // Branch order matters: a missing guide counts as an error only once loading
                    // has finished, so a null guide with isLoading true falls through to the
                    // placeholder branch.
                    state.travelGuideItem == null && !state.isLoading -> {
                        Column(
                            modifier =
                                Modifier
                                    .background(LtTheme.colors.white)
                                    .padding(paddingValues)
                                    .fillMaxSize(),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            // Uses the app's string resource as the empty-state message, centred
                            // across the full width.
                            Text(
                                modifier = Modifier.fillMaxWidth(),
                                text = stringResource(id = R.string.search_error_unknown_barcode_message),
                                color = LtTheme.colors.almostBlack,
                                style = LtTheme.typography.headline1,
                                textAlign = TextAlign.Center,
                            )
                        }
                    }

                    state.isLoading -> {
                        // Placeholders use the same two fixed columns and 16 dp gaps as the real
                        // grid, so the layout does not jump when content arrives.
                        LazyVerticalGrid(
                            columns = GridCells.Fixed(2),
                            modifier = Modifier.padding(paddingValues),
                            verticalArrangement = Arrangement.spacedBy(16.dp),
                            horizontalArrangement = Arrangement.spacedBy(16.dp),
                        ) {
                            // The seven SPOTS tiles with empty image URLs fill rows of 2, 2, 2 and
                            // 1; their click callbacks do nothing, so the tiles cannot be used
                            // while loading.
                            placeHolderItems.forEach { item ->
                                singleSpan {
                                    TravelGuideContentView(
                                        element = item,
                                        placeholderVisible = true,
                                        onSpotClick = { _ -> },
                                        onFavIconClick = { _, _ -> },
                                    )
                                }
                            }
                        }
                    }

                    else -> {
                        Column(
                            modifier =
                                Modifier
                                    .background(LtTheme.colors.white)
                                    .padding(paddingValues)
                                    .fillMaxSize(),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            // A guide without a title shows an empty line, so the spacing below it
                            // stays the same.
                            Text(
                                modifier = Modifier.fillMaxWidth(),
                                text = state.travelGuideItem?.title ?: "",
                                color = LtTheme.colors.plasticPink,
                                style = LtTheme.typography.headline1,
                                textAlign = TextAlign.Center,
                            )

                            Spacer(
                                modifier = Modifier.fillMaxWidth().height(32.dp),
                            )

                            // This grid gets no padding of its own; it relies on the padding
                            // already applied to the enclosing Column.
                            LazyVerticalGrid(
                                columns = GridCells.Fixed(2),
                                verticalArrangement = Arrangement.spacedBy(16.dp),
                                horizontalArrangement = Arrangement.spacedBy(16.dp),
                            ) {
                                // Groups keep their list order, and each one emits its headline
                                // before its elements, so a headline always sits directly above
                                // the items of its group.
                                state.travelGuideItem?.groups?.forEach { item ->
                                    header {
                                        Text(
                                            text = item.headline,
                                            color = LtTheme.colors.dark,
                                            style = LtTheme.typography.headline1,
                                        )
                                    }

                                    // Dispatch on element type: VIDEO and CONTENT take the full
                                    // row, and every other type, SPOTS included, fills a single
                                    // column next to its neighbour.
                                    item.elements.forEach { travelGuideElement ->
                                        when (travelGuideElement.type) {
                                            VIDEO -> {
                                                fullSpan {
                                                    // The player is composed only when consent has been
                                                    // applied; until then the overlay shows in its
                                                    // place, and accepting asks the view model to update
                                                    // consent, whose new state then swaps in the player.
                                                    when (state.consentApplied) {
                                                        true -> {
                                                            // The enter callback stores the view and flag that
                                                            // switch the screen to fullscreen; the exit callback
                                                            // clears the view and copies the reported flag.
                                                            VideoPlayer(
                                                                title = travelGuideElement.title,
                                                                youtubeId = travelGuideElement.youtubeId,
                                                                onEnterFullScreenMode = { view, isFullscreen ->
                                                                    fullscreenView = view
                                                                    isFullScreenMode = isFullscreen
                                                                },
                                                                onExitFullScreenMode = { isFullscreen ->
                                                                    fullscreenView = null
                                                                    isFullScreenMode = isFullscreen
                                                                },
                                                            )
                                                        }

                                                        else -> {
                                                            VideoPlayerOverlay(
                                                                onAcceptDataPrivacyClick = {
                                                                    viewModel.updateConsent()
                                                                },
                                                                onOpenDataPrivacyClick = {
                                                                    val url = context.getString(R.string.privacy_url)
                                                                    context.openBrowser(url)
                                                                },
                                                            )
                                                        }
                                                    }
                                                }
                                            }

                                            CONTENT -> {
                                                fullSpan {
                                                    ContentElementView(travelGuideElement)
                                                }
                                            }

                                            else -> {
                                                singleSpan {
                                                    // Whatever value the spot click delivers is turned
                                                    // into a string to build the detail route; favourite
                                                    // clicks pass the new state together with the
                                                    // element straight to the view model.
                                                    TravelGuideContentView(
                                                        element = travelGuideElement,
                                                        onSpotClick = {
                                                            navController.navigate(
                                                                BottomNavItem.SpotDetail.createRoute(
                                                                    it.toString(),
                                                                ),
                                                            )
                                                        },
                                                        onFavIconClick = { favState, element ->
                                                            viewModel.onFavClick(favState, element)
                                                        },
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            },
        )
    }
}

/**
 * Places the content under a toolbar and hands the caller padding that combines the Scaffold's
 * insets with an extra 16 dp on every side through the plus helper.
 */
@Composable
private fun TravelGuideScreenWrapper(
    lazyListState: LazyListState,
    onToolbarNavigationBack: (() -> Unit),
    content: @Composable (paddingValues: PaddingValues) -> Unit,
) {
    // The status bar padding on the Scaffold keeps the toolbar below the system status bar.
    Scaffold(
        modifier = Modifier.statusBarsPadding(),
        topBar = {
            Toolbar(
                lazyListState,
                onToolbarNavigationBack = onToolbarNavigationBack,
            ) {}
        },
    ) { padding ->
        content(
            padding.plus(
                PaddingValues(
                    all = 16.dp,
                ),
            ),
        )
    }
}
