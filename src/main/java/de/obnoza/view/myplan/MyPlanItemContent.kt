/*
 * Renders one row of the plan list by the variant of the item at the given index, with a separate
 * placeholder row for loading. A single MyPlanItemContent holds the rows, navigation, view model,
 * observed view state and a shared edit-mode flag, and is called once per lazy-list row. Each tap
 * or toggle is passed on as a remembered action object built from the navigation controller or
 * view model, so the handlers keep their identity across recompositions until their keys change.
 * Sorted rows read the whole state.value.newList to decide timeline edges and end-of-day markers.
 * Their row index i is checked against newList positions, so this only lines up when items and
 * newList have the same order.
 */
package de.obnoza.view.myplan

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

import de.obnoza.R
import de.obnoza.local.model.SpotData
import de.obnoza.ui.common.SpotListItemView
import de.obnoza.ui.button.MediumTertiaryPinkOutlineButton
import de.obnoza.ui.theme.foundation.LtTheme
import de.obnoza.ui.util.fromHex
import de.obnoza.view.myplan.views.MyPlanDateHeaderItem
import de.obnoza.view.myplan.views.MyPlanHeaderText
import de.obnoza.view.myplan.views.MyPlanEmptySpotCard
import de.obnoza.view.myplan.views.MyPlanPersonGroup
import de.obnoza.view.myplan.views.MyPlanSpotCard
import de.obnoza.view.myplan.views.MyPlanTimeLineGroup

import org.threeten.bp.format.DateTimeFormatter

/**
 * Holds the row data and collaborators so that the per-row composable call only needs the row
 * index; editMode is read, not written, here.
 */
class MyPlanItemContent(
    private val items: List<MyPLanListType>,
    private val navController: NavHostController,
    private val viewModel: MyPlanViewModel,
    private val state: State<MyPlanViewModel.ViewState>,
    private val editMode: MutableState<Boolean>
    ) {
    /**
     * Picks the layout from the type of items[i]; an index outside items throws from the list
     * access.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope, i: Int) {
        when (val item = items[i]) {
            is MyPLanListType.UserType -> {
                // The user row also draws the title block of the unordered-spots section, so that
                // heading appears once, directly above the first unsorted row.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.fromHex("#F4F4F8")),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    HeartDivider(painterResource(R.drawable.ic_calendar_new))
                    Spacer(modifier = Modifier.height(18.dp))


                    MyPlanHeaderText(
                        stringResource(R.string.travel_plan_schedule_title),
                        stringResource(R.string.travel_plan_schedule_subtitle),
                        R.drawable.ic_plane
                    )


                    // Main content
                    Column(
                        modifier = Modifier.padding(start = 20.dp, end = 8.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Spacer(modifier = Modifier.height(16.dp))

                        // The timeline is drawn when at least one of the two dates is set, so a
                        // trip with only a start or only an end date still shows it.
                        if (item.startDate != null || item.endDate != null) {
                            MyPlanTimeLineGroup(item.startDate, item.endDate)
                        }
                        // The plan-a-trip banner appears when user info is missing or both dates
                        // are missing; with user info and one date, only the timeline is shown.
                        if (item.userInfoResponse == null || (item.startDate == null && item.endDate == null)) {
                            Text(
                                text = stringResource(R.string.travel_plan_plan_trip_banner_message),
                                style = LtTheme.typography.captionNew,
                                modifier = Modifier.padding(start = 36.dp, end = 20.dp)
                            )
                        }

                        // The person group and its 20 dp gap above are added only when user info
                        // exists.
                        if (item.userInfoResponse != null) {
                            Spacer(modifier = Modifier.height(20.dp))
                            MyPlanPersonGroup(item.userInfoResponse)
                        }
                        Spacer(modifier = Modifier.height(24.dp))
                        // The schedule action is remembered per navController and state pair, so
                        // it is rebuilt only when one of those objects changes.
                        MediumTertiaryPinkOutlineButton(
                            stringResource(R.string.travel_plan_schedule_change_button),
                            remember(navController, state) {
                                OpenMyPlanDateAction(navController, state)
                            },
                            modifier = Modifier.fillMaxWidth()
                        )
                    }
                    // Heart divider below main content
                    HeartDivider(painterResource(R.drawable.ic_spots))
                    Spacer(modifier = Modifier.height(18.dp))
                    MyPlanHeaderText(
                        stringResource(R.string.travel_plan_unordered_spots_title),
                        stringResource(R.string.travel_plan_unordered_spots_subtitle),
                        R.drawable.ic_unsorted
                    )

                }

            }

            is MyPLanListType.UnsortedType -> {
                // Unordered spots
                Spacer(modifier = Modifier.height(16.dp))
                // A null unsortedItem stands for an empty slot and shows an add-spot card instead
                // of a spot card.
                if (item.unsortedItem == null) {
                    MyPlanEmptySpotCard(
                        remember(navController) { OpenSpotAction(navController) },
                        isDayPlan = false
                    )
                } else {
                    MyPlanSpotCard(
                        spot = item.unsortedItem,
                        isEditing = editMode.value,
                        isChecked = item.unsortedItem.isChecked,
                        onCheckedChange = remember(viewModel, item) { UnsortedCheckAction(viewModel, item) },
                        onSpotClick = remember(navController) { SpotTypeClickAction(navController) },
                            onInfoClick = remember(viewModel) { FavIconClickAction(viewModel) }
                    )
                }
                // Closes the unordered section after the last UnsortedType of newList, found by
                // equality. For example, with two unsorted rows, only the second gets the divider
                // and the 32 dp gap.
                if (item == state.value.newList.filterIsInstance<MyPLanListType.UnsortedType>().last()) {
                    HeartDivider(painter = painterResource(R.drawable.ic_spot))
                    Spacer(modifier = Modifier.height(32.dp))
                }

            }

            is MyPLanListType.HeaderType -> {
                // Place_Date Header
                Spacer(modifier = Modifier.height(16.dp))
                // Shows the day number and date that group the sorted rows following this header.
                MyPlanDateHeaderItem(
                    dayNumber = item.day,
                    days = item.date
                )
            }

            is MyPLanListType.SortedType -> {
                // Ordered spots
                if (item.sortedItem != null) {
                    // Find first/last sorted item for timeline
                    val firstSpotIdx = state.value.newList.indexOfFirst {
                        // Top edge: the index right after the first header, but only when that
                        // position holds a SortedType. For [User, Unsorted, Header, Sorted,
                        // Sorted] this gives 3, and a header followed by another header gives -1.
                        it is MyPLanListType.HeaderType
                    }.let { headerIdx ->
                        if (headerIdx >= 0) {
                            // The next item after the first header
                            val candidate = headerIdx + 1
                            if (candidate < state.value.newList.size &&
                                state.value.newList[candidate] is MyPLanListType.SortedType
                            ) candidate else -1
                        } else -1
                    }


// Find index of the last sorted item for the last header (scan backwards)
                    val currentHeaderDate = state.value.newList.findLast {
                        // Takes the date of the last header in newList, not of the header above
                        // this row.
                        it is MyPLanListType.HeaderType
                    }?.let { (it as MyPLanListType.HeaderType).date }

                    // Bottom edge: index of the last non-empty SortedType carrying that last
                    // header's date. With [Header(d1), Sorted(d1), Header(d2), Sorted(d2),
                    // Sorted(d2)] this gives 4. The result is -1 when there is no header or no
                    // such row.
                    val lastSpotIdxForHeader = if (currentHeaderDate != null) {
                        // Use findLast to get the LAST spot for this date
                        state.value.newList
                            .findLast {
                                // Rows with a null sortedItem are skipped, so an empty-slot row
                                // never counts as the last spot.
                                it is MyPLanListType.SortedType &&
                                        it.sortedItem != null &&
                                        it.date == currentHeaderDate
                            }?.let {
                                // Convert back to index
                                val idx = state.value.newList.lastIndexOf(it)
                                // lastIndexOf matches by equality; any later equal element would
                                // also pass the same test, so the index agrees with findLast.
                                idx
                            } ?: -1
                    } else -1

// Check if we're showing the first spot after the first header
                    val showTopDivider = i == firstSpotIdx

// Check if we're showing the last spot for the last header's date
                    val showBottomDivider = i == lastSpotIdxForHeader

                    // isFirst and isLast are true for at most one row each in the whole list, not
                    // once per day. The date label uses the default locale, e.g. a Monday on 5
                    // March gives "Monday 05.03" in English.
                    MyPlanSpotCard(
                        spot = item.sortedItem,
                        planName = item.date.format(DateTimeFormatter.ofPattern("EEEE dd.MM")),
                        isEditing = editMode.value,
                        isChecked = item.sortedItem.isChecked,
                        showArrows = true,
                        isFirst = showTopDivider,
                        isLast = showBottomDivider,
                        onCheckedChange = remember(viewModel, item) { SortedCheckAction(viewModel, item) },
                        onSpotClick = remember(navController) { SpotTypeListClickAction(navController) },
                        onInfoClick = remember(viewModel) { FavIconToggleAction(viewModel) },
                        onMoveUp = remember(viewModel, item, i) { ArrowUpAction(viewModel, item, i) },
                        onMoveDown = remember(viewModel, item, i) { ArrowDownAction(viewModel, item, i) }
                    )
                    // TimeToIcon
                    VerticalDivider(modifier = Modifier.padding(horizontal = 33.dp).height(16.dp))
                    // The next row in newList decides whether this spot ends its day.
                    val nextItem = state.value.newList.getOrNull(i + 1)
                    // The last row of the list, or a row followed by a header, gets the sleep icon
                    // as the end-of-day marker, plus a 32 dp gap before the next day.
                    if (nextItem == null || nextItem is MyPLanListType.HeaderType) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_sleep),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(horizontal = 25.dp, vertical = 4.dp)
                                .size(16.dp),
                            tint = LtTheme.colors.dark
                        )
                        // Fixed gap that separates the end-of-day icon from the next header or the
                        // list end.
                        Spacer(modifier = Modifier.height(32.dp))
                    }
                    // TimeToIcon

                }
                // Empty State for Sorted Items
                else {
                    // A SortedType without a spot shows the add-spot card in day-plan mode. Its
                    // action opens the spot list, where an unsorted empty slot opens a single spot
                    // instead.
                    MyPlanEmptySpotCard(
                        remember(navController) { OpenSpotListAction(navController) },
                        isDayPlan = true
                    )
                    // Same 32 dp day gap as after a day's last spot, so empty days end with equal
                    // spacing.
                    Spacer(modifier = Modifier.height(32.dp))
                }
            }
        }
    }
}

/**
 * Loading row: a placeholder spot row with empty texts while the plan loads; the spot is not read.
 */
@Composable
fun MyPlanItemLoadingView(spot: SpotData) {
    // The click handler is empty, so tapping the placeholder does nothing.
    SpotListItemView(
        "",
        "",
        "",
        "",
        false,
        true,
        "",
        onSpotItemClick = {}
    )
}
