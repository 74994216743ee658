/*
 * Builds the plan screen from the view model's state. The body shows loading placeholders, the
 * plan with its date picker, list and map, or an empty view that links to the map and to login.
 * MyPlanScreen keeps local UI state that these parts share: the view index (0 list, 1 map), edit
 * mode, and a filtered copy of the entries for the map. Scrolling the main list moves the date
 * picker to the visible day, and taps on the picker either scroll the list or refilter the map's
 * entries. MyPlanScreenWrapper places everything in a bottom sheet scaffold whose toolbar menu
 * depends on login and edit mode. HeartDivider draws a line, an icon and a line in one row.
 */
package de.obnoza.view.myplan

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.BottomSheetState
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavHostController
import de.obnoza.local.model.SpotData
import de.obnoza.tracking.TrackingAnalytics
import de.obnoza.tracking.TrackingEvent
import de.obnoza.tracking.TrackingKey
import de.obnoza.ui.screen.BottomNavItem
import de.obnoza.ui.screen.Toolbar
import de.obnoza.ui.screen.menu.model.MyPlanMenu
import de.obnoza.ui.theme.foundation.LtTheme
import de.obnoza.ui.util.fromHex
import de.obnoza.util.rememberLifecycleEvent
import de.obnoza.view.myplan.views.MyPlanHorizontalDatePicker
import de.obnoza.view.myplan.views.MyPlanViewSwitcher
import kotlinx.coroutines.launch
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel

/**
 * Entry composable for the plan tab: the view model and tracking come from Koin, and the view
 * model is scoped to the given store owner, so callers that pass the same owner share one view
 * model instance.
 */
@Composable
fun MyPlanScreen(
    navController: NavHostController,
    viewModelStoreOwner: ViewModelStoreOwner,
    viewModel: MyPlanViewModel = koinViewModel(viewModelStoreOwner = viewModelStoreOwner),
    tracking: TrackingAnalytics = koinInject()
) {
    // Handed only to the toolbar in the wrapper; the plan list below scrolls with listState, which
    // is the one watched for day changes.
    val toolbarListState = rememberLazyListState()
    // Used as the key of the effect below, so the check-state reset runs each time the observed
    // lifecycle event changes.
    val lifecycleEvent = rememberLifecycleEvent()
    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    // The State holder itself is kept as well as the delegated value, because MyPlanItemContent
    // and MyPlanActionButtons take viewState and read it themselves.
    val viewState = viewModel.viewState.collectAsState()
    val state by viewState

    // Auswahl zurücksetzen, wenn der Bildschirm wieder angezeigt wird
    LaunchedEffect(lifecycleEvent) {
        // Only a resume clears the checks; other events reach the effect but do nothing.
        if (lifecycleEvent == Lifecycle.Event.ON_RESUME) {
            viewModel.clearCheckState()
        }
    }

    // Index 0 shows the LazyColumn and index 1 the map; the view switcher, the edit action and the
    // date picker callbacks all read or write it.
    var selectedIndex by remember { // can be List.Map ...
        mutableIntStateOf(0)
    }
    // The holder is passed to MyPlanItemContent, so list items and this screen read and write the
    // same edit flag.
    val editModeState = remember { mutableStateOf(false) }
    var editMode by editModeState

    MyPlanScreenWrapper(
        lazyListState = toolbarListState,
        hasItems = state.isLoggedIn,
        editMode = editMode,
        onSettingsClick = remember(tracking, navController) {
            {
                tracking.track(TrackingEvent(trackingKey = TrackingKey.PLAN_SETTING_OPEN.value))
                navController.navigate(BottomNavItem.Settings.route)
            }
        },
        onEditClick = remember(tracking) {
            {
                tracking.track(TrackingEvent(trackingKey = TrackingKey.PLAN_MOVE_MULTI.value))
                // Edit mode applies only to the list, since only its MyPlanItemContent reads
                // editMode. If the map (index 1) is showing, the view switches back to the list
                // (index 0) first.
                if (selectedIndex == 1)
                    selectedIndex = 0
                // While this is true, the view switcher below ignores selection changes, so the
                // user stays in the list until Done is pressed.
                editMode = true
            }
        },
        onDoneClick = remember(viewModel) {
            {
                // Leaving edit mode also drops every checked entry, so the action buttons tied to
                // showBottomSheet can react to an empty selection.
                editMode = false
                viewModel.clearCheckState()
            }
        },
        content = {
            when {
                // Checked first, so placeholders win even when an old list is still present; ten
                // SpotData(it) values with ids 0 to 9 stand in for real rows.
                state.isLoading -> {

                    LazyColumn(
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        items(List(10) { SpotData(it) }) { spot ->
                            MyPlanItemLoadingView(spot = spot)
                        }
                    }
                }

                // The else branch below is reached only when not loading, the list is empty and
                // the user is not logged in, which is why it passes isLoggedIn = false.
                state.newList.isNotEmpty()
                        || state.isLoggedIn -> {

                    // Datum jedes Tageskopfs mit seiner Position in der Liste
                    val days = state.newList.mapIndexedNotNull { index, item ->
                        if (item !is MyPLanListType.HeaderType) null
                        else
                            item.date to index
                    }
                    // Unsorted entries with a non-null item come first, then sorted entries with a
                    // non-null item; headers and other types are dropped, and the value is rebuilt
                    // when state.newList changes.
                    val allItems by remember(state.newList) {
                        mutableStateOf(
                            state.newList.filterIsInstance<MyPLanListType.UnsortedType>()
                                .filter { it.unsortedItem != null }
                                    + state.newList.filterIsInstance<MyPLanListType.SortedType>()
                                .filter { it.sortedItem != null }
                        )
                    }
                    // Starts with the same content as allItems but is a var: the picker callbacks
                    // overwrite it, and a new state.newList resets it. Only the map reads it; the
                    // main list always shows state.newList.
                    var newList by remember(state.newList) {
                        mutableStateOf(
                            state.newList.filterIsInstance<MyPLanListType.UnsortedType>()
                                .filter { it.unsortedItem != null }
                                    + state.newList.filterIsInstance<MyPLanListType.SortedType>()
                                .filter { it.sortedItem != null }
                        )
                    }

                    // Tag zum ersten sichtbaren Eintrag, sonst zum ersten sichtbaren Tageskopf
                    val scrollingChanged by remember(days) {
                        // Reading listState inside derivedStateOf recomputes on scroll but only
                        // notifies when the pair changes. Example with days [(d1,0),(d2,3)]: first
                        // visible index 3 gives (d2,3); first visible 1 with indices 1 to 4 on
                        // screen finds no header at 1 and then takes (d2,3); with no header on
                        // screen the result is null.
                        derivedStateOf {
                            days.find { it.second == listState.firstVisibleItemIndex }
                                ?: listState.layoutInfo.visibleItemsInfo.mapNotNull { info ->
                                    days.find { it.second == info.index }
                                }.firstOrNull()
                        }
                    }
                    // Scroll state of the date picker row, driven by the effect below and by the
                    // picker itself.
                    val scrollListState = rememberLazyListState()

                    LaunchedEffect(scrollingChanged) {
                        // This is the day's position within days, not within the main list,
                        // because the date picker row has one entry per header. It is -1 for null
                        // or for an unknown pair, and then the picker does not move. The picker's
                        // leading tiles come first: Plan and Unsorted in the list, All on the map.
                        val index = days.indexOf(scrollingChanged)
                        if (index >= 0) {
                            // Example: the second day (index 1) scrolls the picker to item 3 in
                            // list view, which has two leading tiles, and to item 2 on the map,
                            // which has one.
                            scrollListState.animateScrollToItem(index + if (selectedIndex == 1) 1 else 2)
                        }
                    }

                    // The Box stacks the picker and content column, the view switcher overlay at
                    // top start, and the action buttons at the bottom.
                    Box(
                        modifier = Modifier
                            .padding()
                            .fillMaxSize()
                            .background(Color.fromHex("#F4F4F8")),
                        contentAlignment = Alignment.TopStart
                    ) {


                        Column {


                            // The picker receives the (date, list index) pairs from days and the
                            // current view, while the callbacks below decide what each tap does.
                            MyPlanHorizontalDatePicker(
                                scrollListState,
                                isMap = selectedIndex == 1,
                                list = days,
                                onClick = { day, date, isToday ->
                                    if (!isToday) {
                                        // animateScrollToItem suspends, so it runs in the screen's
                                        // scope; day goes straight to the main list state as an
                                        // item index.
                                        coroutineScope.launch {
                                            listState.animateScrollToItem(day)
                                        }
                                    } else {
                                        // This filters allItems, the unsorted and sorted entries
                                        // with a non-null item of the current plan list, so each
                                        // pick starts from the full set rather than from the
                                        // previous filter.
                                        newList = allItems.filter {
                                            // Only sorted entries with that exact date remain, so
                                            // unsorted entries vanish from the map until All is
                                            // picked.
                                            it is MyPLanListType.SortedType && it.date == date
                                        }
                                    }
                                },
                                onAllClick = {
                                    newList = state.newList.filterIsInstance<MyPLanListType.UnsortedType>()
                                        .filter { it.unsortedItem != null } +
                                            state.newList.filterIsInstance<MyPLanListType.SortedType>()
                                                .filter { it.sortedItem != null }
                                },
                                onPlanClick = {
                                    if (selectedIndex == 0)
                                        coroutineScope.launch {
                                            // This moves the list to the schedule, its first
                                            // item. It acts only while the list view (index 0) is
                                            // shown.
                                            listState.animateScrollToItem(0)
                                        }
                                },
                                onUnsortedClick = {
                                    if (selectedIndex == 0)
                                        coroutineScope.launch {
                                            // This moves the list to the unsorted spots, its
                                            // second item, again only in list view.
                                            listState.animateScrollToItem(1)
                                        }
                                }
                            )

                            // Shows newList, so the map reflects the latest picker filter rather
                            // than the full plan.
                            AnimatedVisibility(
                                visible = selectedIndex == 1
                            ) {
                                MyPlanSpotMapView(
                                    allItems = newList,
                                    navController = navController,
                                )
                            }

                            AnimatedVisibility(
                                visible = selectedIndex == 0
                            ) {
                                // Attaching listState here is what lets the day tracking above and
                                // the picker's scroll calls act on this list.
                                LazyColumn(state = listState) {
                                    // Iterates the full state.newList, headers included;
                                    // MyPlanItemContent returns a function that is invoked with
                                    // this item scope and the index i.
                                    itemsIndexed(state.newList) { i, _ ->
                                        MyPlanItemContent(state.newList, navController, viewModel, viewState, editModeState)(this, i)
                                    }
                                }
                            }
                        }

                        // Drawn after the column so it overlays the top of the content; changes
                        // are dropped in edit mode, so the list stays visible while editing.
                        MyPlanViewSwitcher(
                            modifier = Modifier
                                .padding(start = 16.dp, top = 64.dp)
                                .align(Alignment.TopStart),
                            selectedIndex = selectedIndex,
                            onSelectionChange = {
                                if (!editMode)
                                    selectedIndex = it
                            }
                        )
                        // The offset lambdas return the full height, so the buttons slide in from
                        // just below their place and leave the same way.
                        AnimatedVisibility(
                            state.showBottomSheet,
                            modifier = Modifier
                                .padding(horizontal = 32.dp, vertical = 32.dp)
                                .align(Alignment.BottomCenter),
                            enter = slideInVertically { it },
                            exit = slideOutVertically { it }) {
                            // MyPlanActionButtons returns a composable function that is called
                            // with this AnimatedVisibility scope.
                            MyPlanActionButtons(viewModel, navController, viewState)(this)
                        }

                    }
                }

                else -> {

                    // Each navigation lambda is remembered per navController, so the empty view
                    // gets stable callbacks.
                    MyPlanEmptyView(
                        navigateToMap = remember(navController) {
                            {
                                navController.navigate(
                                    BottomNavItem.Spot.route
                                )
                            }
                        },
                        navigateToLogin = remember(navController) {
                            {
                                navController.navigate(
                                    BottomNavItem.Login.route
                                )
                            }
                        },
                        isLoggedIn = false
                    )

                }

            }
        }
    )
}

/**
 * Hosts the screen in a bottom sheet scaffold with an empty sheet, zero peek height and a
 * collapsed start. Menu choice: without items only Setting, in edit mode Done and Setting,
 * otherwise Edit and Setting. hasItems receives state.isLoggedIn from the caller.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun MyPlanScreenWrapper(
    lazyListState: LazyListState,
    hasItems: Boolean,
    editMode: Boolean,
    onSettingsClick: () -> Unit,
    onEditClick: () -> Unit,
    onDoneClick: () -> Unit,
    content: @Composable (PaddingValues) -> Unit,
) {
    val initialSheetValue = BottomSheetValue.Collapsed
    val density = LocalDensity.current
    // The sheet state is built from the collapsed value and the current density, and
    // rememberBottomSheetScaffoldState keeps it across recompositions.
    val bottomSheetState = rememberBottomSheetScaffoldState(
        bottomSheetState = BottomSheetState(initialSheetValue, density)
    )
    // Updated on each global positioning with the scaffold height in dp; for example 2400 px at
    // density 3 becomes 800 dp.
    var heightDp by remember { mutableStateOf(0.dp) }
    // Same density as above; it converts the measured pixel height to dp.
    val density2 = LocalDensity.current
    BottomSheetScaffold(
        sheetContent = {
            Spacer(modifier = Modifier)
        },
        modifier = Modifier.statusBarsPadding().onGloballyPositioned { coords ->
            heightDp = with(density2) { coords.size.height.toDp() }
        },
        topBar = {
            Toolbar(
                lazyListState = lazyListState,
                menuItems = if (!hasItems) listOf(MyPlanMenu.Setting) else
                    if (editMode)
                        listOf(MyPlanMenu.Done, MyPlanMenu.Setting)
                    else
                        listOf(MyPlanMenu.Edit, MyPlanMenu.Setting),
                onActionClick = {
                    if (it == MyPlanMenu.Setting) {
                        // Each menu entry maps to one callback, and any other entry is ignored.
                        onSettingsClick()
                    } else if (it == MyPlanMenu.Edit) {
                        onEditClick()
                    } else if (it == MyPlanMenu.Done) {
                        onDoneClick()
                    }
                },
            ) {
                // The toolbar's trailing content slot is left as an empty spacer.
                Spacer(modifier = Modifier)
            }
        },
        scaffoldState = bottomSheetState,
        sheetPeekHeight = 0.dp,

        content = { content(it) },
    )

}

/**
 * Two dividers with equal weight share the width left after the 16 dp icon and its 8 dp padding on
 * each side, so the icon stays centred; the icon is tinted with the theme's dark color.
 */
@Composable
fun HeartDivider(painter: Painter) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp, vertical = 20.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Divider(
            modifier = Modifier
                .weight(1f)
                .height(1.dp),
            color = Color.fromHex("#DDDDE5")
        )
        Icon(
            painter,
            contentDescription = "Heart",
            modifier = Modifier
                .padding(horizontal = 8.dp)
                .size(16.dp),
            tint = LtTheme.colors.dark,
        )
        Divider(
            modifier = Modifier
                .weight(1f)
                .height(1.dp),
            color = Color.fromHex("#DDDDE5")
        )
    }
}
