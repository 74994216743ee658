/*
 * Builds a spot screen that switches between a map view and a list view and offers district and
 * category filters in a bottom sheet. SpotScreen holds the map/list flag, saved in prefs under
 * "mapVisible", and hands it with a toggle callback to SpotScreenWrapper. The wrapper hosts a
 * BottomSheetScaffold whose toolbar actions either open the filter sheet or flip the view.
 * MyBottomSheet reads the view model's data flow to draw district chips and hands category chips
 * to SpotCategoryChips. Picking a district calls filterByDistrict on the same view model that is
 * passed to the map and list content, and FilterChipItem draws each chip's pill and selection
 * colours.
 */
package de.obnoza.view.spot

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.keyframes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.BottomSheetState
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.navigation.NavController
import coil.ImageLoader
import de.obnoza.R
import de.obnoza.local.store.Prefs
import de.obnoza.tracking.TrackingAnalytics
import de.obnoza.tracking.TrackingEvent
import de.obnoza.tracking.TrackingKey
import de.obnoza.ui.screen.Toolbar
import de.obnoza.ui.screen.menu.model.SpotMenu
import de.obnoza.ui.theme.foundation.LtTheme
import de.obnoza.ui.util.noRippleClickable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.qualifier.named

@Composable
fun SpotScreen(
    navController: NavController,
    model: SpotViewModel = koinViewModel(),
    prefs: Prefs = koinInject(),
    analytics: TrackingAnalytics = koinInject()
) {
    // The flag is read from prefs only on first composition and defaults to true, so the map shows
    // when nothing was saved; remember keeps it across recompositions.
    var showMapView: Boolean by remember {
        mutableStateOf(prefs.getBoolean("mapVisible", true))
    }

    // Flips the flag and saves the new value, so the next visit starts in the same view, then
    // tracks the switch. The bundle key, "map" or "list", names the view now shown, and its value
    // is empty.
    fun toggleView() {
        showMapView = !showMapView
        prefs.saveBoolean("mapVisible", showMapView)
        when (showMapView) {
            true -> analytics.track(TrackingEvent(TrackingKey.SPOT_LIST_SWITCH_VIEW.value, bundleOf("map" to "")))
            else -> analytics.track(TrackingEvent(TrackingKey.SPOT_LIST_SWITCH_VIEW.value, bundleOf("list" to "")))
        }
    }


    // The lambda receives the scaffold's inner padding, and only its bottom part is applied to the
    // column.
    SpotScreenWrapper(model, showMapView, analytics, ::toggleView) {
        Column(
            modifier = Modifier
                .padding(bottom = it.calculateBottomPadding())
                .fillMaxSize()
                .wrapContentSize(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The two AnimatedVisibility blocks use the flag and its negation, so exactly one is
            // visible at a time. SpotScreenMapContent and SpotScreenListContent are called here to
            // build the content lambdas.
            AnimatedVisibility(visible = showMapView, content = SpotScreenMapContent(navController, model, analytics))
            AnimatedVisibility(visible = !showMapView, content = SpotScreenListContent(navController, model))
        }
    }
}


@Composable
private fun SpotScreenWrapper(
    model: SpotViewModel,
    showMapView: Boolean,
    analytics: TrackingAnalytics,
    onToggleClick: () -> Unit,
    content: @Composable (PaddingValues) -> Unit
) {
    // Density converts the pixel sizes reported by layout callbacks to dp and is also needed to
    // build BottomSheetState.
    val density = LocalDensity.current
    // The sheet starts collapsed, and with sheetPeekHeight set to 0 it stays fully hidden until
    // toggled.
    val bottomSheetScaffoldState = rememberBottomSheetScaffoldState(
        bottomSheetState = BottomSheetState(initialValue = BottomSheetValue.Collapsed, density = density)
    )
    // toggleSpotBottomSheet is launched in this scope from click handlers, because those handlers
    // cannot suspend themselves.
    val scope: CoroutineScope = rememberCoroutineScope()
    // These hold heights in dp, rewritten after each layout pass from the measured size of the
    // scaffold and of the toolbar.
    val statusBarHeight = remember { mutableStateOf(0.dp) }
    val topAppBarHeight = remember { mutableStateOf(0.dp) }

    // The sheet's close button launches the same toggle as the Filter action, so both routes open
    // and close the sheet in the same way.
    BottomSheetScaffold(
        sheetContent = { MyBottomSheet(model, analytics, { scope.launch { toggleSpotBottomSheet(bottomSheetScaffoldState, analytics) } }) },
        modifier = Modifier
            .statusBarsPadding()
            .onGloballyPositioned { statusBarHeight.value = with(density) { it.size.height.toDp() } },
        scaffoldState = bottomSheetScaffoldState,
        topBar = {
            val listState = rememberLazyListState()

            Toolbar(
                lazyListState = listState,
                modifier = Modifier.onGloballyPositioned { topAppBarHeight.value = with(density) { it.size.height.toDp() } },
                menuItems = listOf(SpotMenu.Filter) + listOf(if (showMapView) SpotMenu.List else SpotMenu.Map),
                onActionClick = {
                    when (it) {
                        // A Filter tap while the sheet is open goes through the same toggle call
                        // as a tap while it is closed.
                        SpotMenu.Filter -> scope.launch { toggleSpotBottomSheet(bottomSheetScaffoldState, analytics) }
                        // The menu lists List while the map is shown and Map otherwise, so the
                        // toolbar always offers the other view, and both actions lead to the same
                        // toggle.
                        SpotMenu.Map, SpotMenu.List -> onToggleClick()
                        else -> {
                            // nothing to do
                        }
                    }
                }
            ) {}
        },
        sheetShape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp, bottomEnd = 0.dp, bottomStart = 0.dp),
        sheetPeekHeight = 0.dp
    ) {
        // Passes the scaffold's inner padding on to the caller's content.
        content(it)
    }
}


@OptIn(ExperimentalLayoutApi::class)
@Composable
fun MyBottomSheet(
    viewModel: SpotViewModel,
    analytics: TrackingAnalytics,
    onSheetDismiss: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Collecting as state recomposes the sheet whenever the view model's data flow emits new
    // district menus.
    val data by viewModel.data.collectAsState()
    // The Coil image loader registered under the "ImageLoader" qualifier is passed on to the
    // category chips.
    val loader =  koinInject<ImageLoader>(named("ImageLoader"))

    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(LtTheme.colors.white)
            .padding(20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The close button sits alone at the right end of the top row.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) { IconButton(onClick = onSheetDismiss) { Icon(Icons.Filled.Close, contentDescription = null) } }

        // The selected district lives only in this remembered state and starts at 0, the
        // all-districts entry. It is not read back from the view model, so it returns to 0
        // whenever the sheet leaves composition.
        var selectedDistrictMenuId by remember {
            mutableIntStateOf(0)
        }

        Text(text = stringResource(id = R.string.district), style = LtTheme.typography.textLink)
        Spacer(Modifier.height(8.dp))
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            data.districtMenus.forEach {
                // A null id counts as 0 for both the highlight state and filterByDistrict. The
                // selected check, however, needs a non-null id, so a chip with a null id is never
                // highlighted, even though tapping it picks 0.
                FilterChipItem(
                    // the district with id 0 stands for all districts
                    text = if (it.id == 0) {
                        // For id 0 the label comes from a string resource instead of the menu's
                        // own name; the copy is used only to read that name back, and ?: "" covers
                        // a null name.
                        it.copy(name = stringResource(id = R.string.spot_list_districts_button_title)).name ?: ""
                    } else {
                        it.name ?: ""
                    },
                    onClick = {
                        selectedDistrictMenuId = it.id ?: 0
                        analytics.track(
                            TrackingEvent(TrackingKey.SPOT_LIST_MAP_OPEN_FILTER_DISTRICT_SELECTED.value, bundleOf("district" to it.name))
                        )

                        viewModel.filterByDistrict(districtId = it.id ?: 0)
                    },
                    selected = it.id != null && selectedDistrictMenuId == it.id,
                )
            }
        }

        Spacer(Modifier.height(16.dp))

        Text(text = stringResource(id = R.string.category), style = LtTheme.typography.textLink)
        Spacer(Modifier.height(8.dp))
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The category and sub-filter selections both start at 0 and are passed as mutable
            // state, so SpotCategoryChips can read and change them.
            val selectedCategoryId = remember {
                mutableIntStateOf(0)
            }
            val selectedFilterId = remember {
                mutableIntStateOf(0)
            }

            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // SpotCategoryChips returns a function that is applied to this FlowRow scope, and
                // it gets its own collected state of the same data flow.
                SpotCategoryChips(viewModel.data.collectAsState(), analytics, viewModel, selectedCategoryId, selectedFilterId, loader)(this)
            }
        }
    }
}


@Composable
internal fun FilterChipItem(
    text: String,
    onClick: () -> Unit,
    selected: Boolean,
    content: @Composable (() -> Unit)? = null
) {
    // Selected chips use white text on plasticPink, and unselected chips use darkGrey text on
    // grey.
    val textColor = if (selected) LtTheme.colors.white else LtTheme.colors.darkGrey
    val bg = if (selected) LtTheme.colors.plasticPink else LtTheme.colors.grey

    // Modifier order matters here. The click and the background come before the padding, so the
    // whole padded pill is tappable and coloured. animateContentSize eases changes in width over
    // 200 ms.
    val modifier = Modifier
        .height(FilterChipDefaults.Height)
        .noRippleClickable(onClick)
        .background(
            color = bg,
            shape = RoundedCornerShape(20.dp)
        )
        .animateContentSize(animationSpec = keyframes { durationMillis = 200 })
        .padding(8.dp)

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        content?.invoke()
        Text(
            text = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY).toString(),
            modifier = Modifier.padding(end = if (content != null) 4.dp else 0.dp),
            color = textColor,
            maxLines = 1,
            style = LtTheme.typography.copy
        )
    }
}
