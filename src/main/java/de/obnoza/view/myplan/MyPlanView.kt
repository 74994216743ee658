/*
 * Renders a travel-plan screen in Jetpack Compose: a header that is either a pink banner asking
 * for trip details or a summary of trip dates and party size, then a pull-to-refresh list. The
 * list has an unsorted section of spots followed by one section per trip day, each under a sticky
 * date header. MyPlanView keeps no state of its own beyond the pull-refresh state; all data comes
 * in as parameters, and every click, favourite toggle and checkbox change is forwarded to caller
 * callbacks. showUnsortedCards and showSortedCards are LazyListScope extensions that emit list
 * items, so they can only be called inside the LazyColumn content block. Each day header's
 * calendar date is startDate plus the day's index in sortedList.
 */
package de.obnoza.view.myplan

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import de.obnoza.R
import de.obnoza.local.model.SpotData
import de.obnoza.network.model.UserInfoResponse
import de.obnoza.ui.button.MediumTertiaryPinkButton
import de.obnoza.ui.common.SpotListItemView
import de.obnoza.ui.theme.foundation.LtTheme

import java.text.DateFormat
import java.text.SimpleDateFormat

import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

/**
 * Draws the whole plan screen from caller data. sortedList holds one inner list per trip day, with
 * index 0 being the first day. editMode is passed to every spot row. Checkbox changes go to
 * onCheckedSorted or onCheckedUnSorted depending on which section the row belongs to, so the
 * caller can tell the two apart.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun MyPlanView(unsortedList: List<MyPlanViewModel.MyPlanSpot>,
               sortedList: List<List<MyPlanViewModel.MyPlanSpot>>,
               userInfoResponse: UserInfoResponse?,
               startDate: String?,
               endDate: String?,
               onFindSpotClick: () -> Unit,
               onSpotItemClick: (Int) -> Unit,
               onEditPersonalData: () -> Unit,
               isRefreshing: Boolean,
               onRefresh: () -> Unit,
               onFavIconClick: (Boolean, SpotData) -> Unit,
               editMode: Boolean,
               onCheckedSorted: (Boolean, MyPlanViewModel.MyPlanSpot) -> Unit,
               onCheckedUnSorted: (Boolean, MyPlanViewModel.MyPlanSpot) -> Unit) {

    // The state is remembered across recompositions; passing the current isRefreshing each time
    // keeps the indicator in step with the caller's loading flag.
    val pullRefreshState = rememberPullRefreshState(isRefreshing, onRefresh)

    Column(modifier = Modifier.fillMaxSize()) {
        // The banner appears only when user info is null and at least one date is missing.
        // Non-null user info always yields the summary, even with no dates, and then the duration
        // value is empty. Null user info with both dates set also yields the summary, with zero
        // adults and children.
        if (userInfoResponse == null && (startDate.isNullOrEmpty() || endDate.isNullOrEmpty())) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                    .clickable(onClick = onEditPersonalData)
                    .background(LtTheme.colors.plasticPink, shape = RoundedCornerShape(16.dp)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The weight lets the text column take all remaining width, which keeps the arrow
                // button pinned to the end of the row.
                Column(modifier = Modifier.weight(1f, true)) {
                    Text(
                        modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 4.dp),
                        text = stringResource(id = R.string.travel_plan_plan_trip_banner_title),
                        color = LtTheme.colors.white,
                        style = LtTheme.typography.miniBold
                    )

                    Text(
                        modifier = Modifier.padding(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 8.dp),
                        text = stringResource(id = R.string.travel_plan_plan_trip_banner_message),
                        color = LtTheme.colors.white,
                        style = LtTheme.typography.mini
                    )
                }
                // The arrow button triggers the same callback as the whole banner row, so tapping
                // either one opens the personal-data editing.
                IconButton(onClick = onEditPersonalData) {
                    Icon(
                        painter = painterResource(id = R.drawable.arrow_right), contentDescription = "",
                        tint = Color.White
                    )
                }
            }
        } else {
            Row(modifier = Modifier.padding(start = 16.dp, end = 8.dp, bottom = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                Column(modifier = Modifier.weight(1f)) {
                    // The stored value is parsed with the fixed pattern yyyy-MM-dd and then
                    // re-formatted in the device locale's short date style. SimpleDateFormat.parse
                    // throws ParseException when the text does not begin with a date in that
                    // pattern.
                    val start = if (!startDate.isNullOrEmpty()) {
                        val formatter =
                            SimpleDateFormat("yyyy-MM-dd").parse(startDate)
                        DateFormat.getDateInstance(DateFormat.SHORT)
                            .format(formatter)
                    } else {
                        ""
                    }
                    // Same conversion as the start date. A null or empty end date gives an empty
                    // string.
                    val end = if (!endDate.isNullOrEmpty()) {
                        val formatter =
                            SimpleDateFormat("yyyy-MM-dd").parse(endDate)
                        DateFormat.getDateInstance(DateFormat.SHORT)
                            .format(formatter)
                    } else {
                        ""
                    }
                    // The range is empty only when both ends are empty. If just one side is
                    // present, the separator still appears, so a missing end date gives "<start> -
                    // ".
                    val dateRange =
                        if (start.isEmpty() && end.isEmpty()) "" else "$start - $end"
                    ItemRow(stringResource(id = R.string.travel_plan_form_success_duration), dateRange)
                    // A null response or null user counts as zero, which is why the banner-free
                    // path with null user info shows zero adults.
                    val adults = userInfoResponse?.user?.adults ?: 0
                    val children = userInfoResponse?.user?.children ?: 0

                    // Exactly one adult uses a string without a count argument. Any other value,
                    // including 0, goes through the formatted string with the number substituted.
                    val adultsText = if (adults == 1) {
                        stringResource(id = R.string.travel_plan_form_success_people_no_children)
                    } else {
                        stringResource(
                            id = R.string.travel_plan_form_success_people_children,
                            adults
                        )
                    }

                    // Zero children gives an empty string, so the combined people text then ends
                    // with a trailing space. One child uses the singular string, and two or more
                    // use the formatted plural with the count.
                    val childrenText = if (children == 0) {
                        ""
                    } else if (children == 1) {
                        stringResource(id = R.string.travel_plan_form_success_children)
                    } else {
                        stringResource(
                            id = R.string.travel_plan_form_success_more_children,
                            children
                        )
                    }

                    ItemRow(stringResource(id = R.string.travel_plan_form_success_people), "$adultsText $childrenText")
                }

                // This pencil button calls the same edit callback as the banner, so the user can
                // change trip data in either header state.
                IconButton(onClick = onEditPersonalData) {
                    androidx.compose.material3.Icon(
                        painter = painterResource(id = R.drawable.ic_pencil), contentDescription = "",
                        tint = LtTheme.colors.pink
                    )
                }
            }

        }

        // The pullRefresh modifier on the Box picks up drag gestures from the LazyColumn inside
        // it. The indicator is drawn on top of the list, aligned to its top centre.
        Box(Modifier.pullRefresh(pullRefreshState)) {
            LazyColumn() {
                item {
                    Row(
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
                        horizontalArrangement = Arrangement.spacedBy(16.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            text = stringResource(id = R.string.travel_plan_unsorted_title),
                            color = LtTheme.colors.dark,
                            style = LtTheme.typography.headline1
                        )
                    }
                }

                // The unsorted section always emits something: either a placeholder card or the
                // spots with their spacers.
                showUnsortedCards(
                    unsortedList, onFindSpotClick, onSpotItemClick, onFavIconClick, editMode, onCheckedUnSorted
                )

                item {
                    Row(
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
                        horizontalArrangement = Arrangement.spacedBy(16.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            text = stringResource(id = R.string.travel_plan_sorted_title),
                            color = LtTheme.colors.dark,
                            style = LtTheme.typography.headline1
                        )
                    }
                }

                // Day sections are emitted only when startDate is present. Without it, the sorted
                // title still shows but has nothing below it.
                showSortedCards(sortedList, startDate, onFindSpotClick, onSpotItemClick, onFavIconClick, editMode, onCheckedSorted)
            }
            PullRefreshIndicator(isRefreshing, pullRefreshState, Modifier.align(Alignment.TopCenter))
        }
    }
}

/**
 * Shows a label and its value side by side, 4dp apart and top-aligned, both in the same small dark
 * style.
 */
@Composable
fun ItemRow(title: String, value: String) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = title,
            color = LtTheme.colors.dark,
            style = LtTheme.typography.mini
        )

        Text(
            text = value,
            color = LtTheme.colors.dark,
            style = LtTheme.typography.mini
        )
    }
}

/**
 * A fixed 180dp placeholder card. isDayEmpty picks the message: false is passed by the unsorted
 * section and true by an empty trip day. The button in both cases calls onFindSpotClick.
 */
@Composable
private fun EmptySpotCard(onFindSpotClick: () -> Unit, isDayEmpty: Boolean) {
    Column(
        modifier = Modifier
            .padding(16.dp)
            .fillMaxWidth()
            .height(180.dp)
            .clip(RoundedCornerShape(7.dp))
            .background(LtTheme.colors.light),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {

        Text(
            text = if (!isDayEmpty) stringResource(id = R.string.travel_plan_unsorted_placeholder_message)
            else stringResource(id = R.string.travel_plan_day_placeholder_message),
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth(),
            color = LtTheme.colors.dark,
            textAlign = TextAlign.Center,
            style = LtTheme.typography.inputLabel
        )

        Spacer(modifier = Modifier
            .fillMaxWidth()
            .height(24.dp))

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
        ) {

            MediumTertiaryPinkButton(stringResource(id = R.string.travel_plan_placeholder_action_button_title)) {
                onFindSpotClick()
            }
        }
    }
}

/**
 * day is the 1-based number appended after the localized "day" label. The date is formatted as
 * full weekday name plus dd.MM.yy, using the formatter's default locale.
 */
@Composable
internal fun DateHeaderView(day: Int, date: LocalDate) {
    Row(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(id = R.string.travel_plan_day) + " $day",
            color = LtTheme.colors.dark,
            style = LtTheme.typography.headline1
        )
        Text(
            text = date.format(DateTimeFormatter.ofPattern("EEEE, dd.MM.yy")),
            color = LtTheme.colors.darkGrey,
            style = LtTheme.typography.headline1
        )
    }
}

/**
 * When the list is empty, this emits a single placeholder item. Otherwise it emits a leading 16dp
 * spacer, one item per spot, and a trailing 24dp spacer. Each spot item also draws its own 16dp
 * spacer above the row.
 */
private fun LazyListScope.showUnsortedCards(
    unsortedList: List<MyPlanViewModel.MyPlanSpot>,
    onFindSpotClick: () -> Unit,
    onSpotItemClick: (Int) -> Unit,
    onFavIconClick: (Boolean, SpotData) -> Unit,
    editMode: Boolean,
    onCheckedChange: (Boolean, MyPlanViewModel.MyPlanSpot) -> Unit
) {
    if (unsortedList.isEmpty()) {
        item {
            EmptySpotCard(onFindSpotClick, false)
        }
    } else {
        item {
            Spacer(modifier = Modifier.height(16.dp))
        }
        // No key is supplied, so items are identified by position. Reordering the list therefore
        // changes which spot each slot shows rather than moving the slots.
        items(unsortedList) { spot ->
            Spacer(modifier = Modifier.height(16.dp))
            // The image URL falls back from the medium image to the fallback image. If both are
            // absent, or the spot has no image, the URL is null. A null favourite flag or
            // permanently-closed flag counts as false.
            SpotListItemView(spot.spot.name,
                spot.spot.categoryName,
                spot.spot.districtName,
                // medium image first, fallback image otherwise
                (spot.spot.image?.medium ?: spot.spot.image?.fallback)?.imageUrl,
                spot.spot.isFavorite ?: false,
                false,
                color = spot.spot.categoryColor,
                false,
                onItemClick = {
                    onSpotItemClick(spot.spot.id)
                },
                onFavIconClick = { isFavorite ->
                    onFavIconClick(isFavorite, spot.spot)
                },
                editMode = editMode,
                isPermanentlyClosed = spot.spot.permanentlyClosed ?: false,
                onCheckedChange = {
                    onCheckedChange(it, spot)
                }
            )
        }
        item {
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}

/**
 * The opt-in is needed for stickyHeader, which is marked experimental in the foundation library.
 */
@OptIn(ExperimentalFoundationApi::class)
private fun LazyListScope.showSortedCards(
    sortedList: List<List<MyPlanViewModel.MyPlanSpot>>, startDate: String?,
    onFindSpotClick: () -> Unit,
    onSpotItemClick: (Int) -> Unit,
    onFavIconClick: (Boolean, SpotData) -> Unit,
    editMode: Boolean,
    onCheckedChange: (Boolean, MyPlanViewModel.MyPlanSpot) -> Unit
) {
    // Every header date is computed from startDate, so no day sections are produced without it.
    if (!startDate.isNullOrEmpty()) {
        // ISO_LOCAL_DATE accepts only yyyy-MM-dd text; anything else makes parse throw
        // DateTimeParseException.
        val date = LocalDate.parse(startDate, DateTimeFormatter.ISO_LOCAL_DATE)
        // The list index drives both the label and the date. For example, index 2 gives "Day 3"
        // and startDate plus two days.
        sortedList.forEachIndexed { index, spotList ->

            if (spotList.isNotEmpty()) {
                // start of sticky header
                stickyHeader {
                    // The Surface paints a background behind the header, so rows scrolling beneath
                    // it do not show through. fillParentMaxWidth stretches it to the list's full
                    // width.
                    Surface(modifier = Modifier.fillParentMaxWidth()) {
                        DateHeaderView(day = index + 1, date.plusDays(index.toLong()))
                    }
                }

                // Each spot becomes three separate list items: a 16dp spacer, the row itself, and
                // a 24dp spacer. A day with n spots therefore adds 3n items plus one closing
                // spacer.
                spotList.forEach { spot ->

                    item {
                        Spacer(modifier = Modifier.height(16.dp))
                    }

                    item {
                        // Unlike the unsorted rows, these rows pass spot.isChecked, so each
                        // checkbox reflects the caller's per-spot checked state.
                        SpotListItemView(spot.spot.name,
                            spot.spot.categoryName,
                            spot.spot.districtName,
                            // medium image first, fallback image otherwise
                            (spot.spot.image?.medium ?: spot.spot.image?.fallback)?.imageUrl,
                            spot.spot.isFavorite ?: false,
                            false,
                            color = spot.spot.categoryColor,
                            false,
                            onItemClick = {
                                onSpotItemClick(spot.spot.id)
                            },
                            onFavIconClick = { isFavorite ->
                                onFavIconClick(isFavorite, spot.spot)
                            },
                            editMode = editMode,
                            isChecked = spot.isChecked,
                            isPermanentlyClosed = spot.spot.permanentlyClosed ?: false,
                            onCheckedChange = {
                                onCheckedChange(it, spot)
                            }
                        )
                    }

                    item {
                        Spacer(modifier = Modifier.height(24.dp))
                    }
                }
                // This 36dp gap after a day's last spot separates it from the next day's header.
                item {
                    Spacer(modifier = Modifier.height(36.dp))
                }

            } else {
                // An empty day still gets its own header, so the numbering stays continuous. For
                // example, an empty index 1 still shows "Day 2" with its date.
                stickyHeader {
                    Surface(modifier = Modifier.fillParentMaxWidth()) {
                        DateHeaderView(day = index + 1, date.plusDays(index.toLong()))
                    }
                }

                // true selects the day-specific placeholder message instead of the unsorted one.
                item {
                    EmptySpotCard(onFindSpotClick, true)
                }

                // The larger 64dp gap closes an empty day, in place of the 36dp gap that follows a
                // day with spots.
                item {
                    Spacer(modifier = Modifier.height(64.dp))
                }
            }
        }
    }
}
