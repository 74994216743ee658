/*
 * Draws a horizontally scrolling strip of shortcut cells and day cells, with a thin divider
 * beneath it. The caller owns the scroll state and supplies the date–number pairs. Only the
 * highlighted date is kept here, and every tap is reported through the callbacks. In map mode a
 * single "all" cell leads the row; otherwise a plan cell and an unsorted cell lead it. Tapping a
 * leading cell clears the highlight, while tapping a day highlights it and passes the pair's
 * number, its date and isMap to onClick.
 */
package de.obnoza.view.myplan.views

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import de.obnoza.R
import de.obnoza.ui.theme.foundation.LtTheme
import de.obnoza.ui.util.fromHex
import java.util.Locale
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.TextStyle

/**
 * isMap selects which leading cells appear and is forwarded as the third onClick argument, so the
 * caller can tell map taps from plan taps.
 */
@Composable
fun MyPlanHorizontalDatePicker(
    listState: LazyListState,
    isMap: Boolean = false,
    list: List<Pair<LocalDate, Int>> = listOf(),
    onClick: (page: Int, scroll: LocalDate, click: Boolean) -> Unit,
    onAllClick: () -> Unit,
    onUnsortedClick: () -> Unit,
    onPlanClick: () -> Unit
) {

    // Null means no day is highlighted, and in map mode that also marks the "all" cell as active.
    // It is remembered without a key, so a new list does not reset it; a remembered date that is
    // missing from the new list simply leaves no day highlighted.
    var selectedDate by remember {
        mutableStateOf<LocalDate?>(null)
    }

    Column(
        modifier = Modifier.fillMaxWidth()
    ) {

        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = Color.White)
                .padding(horizontal = 12.dp, vertical = 0.dp),
            state = listState,
            reverseLayout = false,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // The two non-map cells sit on either side of the map-only block, but only one mode's
            // cells render at a time, so the order is plan then unsorted, or "all" alone.
            if(!isMap) {
                item {
                    Column(
                        modifier = Modifier
                            .background(color = Color.White)
                            .clickable {
                                // The selection is cleared before the callback so that no day
                                // stays highlighted once a shortcut is chosen.
                                selectedDate = null
                                onPlanClick()
                            }
                            .padding(horizontal = 16.dp, vertical = 8.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.Top
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.ic_plane),
                            contentDescription = null,
                            modifier = Modifier.size(24.dp),
                            tint = LtTheme.colors.dark
                        )
                        // This empty text uses the date line's style, which keeps the shortcut
                        // cell as tall as a two-line DateItem.
                        Text(
                            text = "",
                            style = LtTheme.typography.spitzmarkeS,
                        )
                    }
                }
            }

            if(isMap) {
                item {
                    Column(
                        modifier = Modifier
                            .background(color = if (selectedDate == null) Color.fromHex("010007") else Color.White)
                            .clickable {
                                selectedDate = null
                                onAllClick()
                            }
                            .padding(horizontal = 16.dp, vertical = 8.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.Top
                    ) {
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(4.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Icon(
                                painter = painterResource(R.drawable.ic_liked),
                                contentDescription = null,
                                modifier = Modifier.size(16.dp),
                                tint = if (selectedDate == null) LtTheme.colors.plasticPink else LtTheme.colors.dark
                            )
                            Text(
                                text = stringResource(R.string.all),
                                color = if (selectedDate == null) LtTheme.colors.plasticPink else LtTheme.colors.dark,
                                style = LtTheme.typography.h3Italic
                            )
                        }
                        Text(
                            text = "",
                            style = LtTheme.typography.spitzmarkeS,
                        )
                    }
                }
            }

            // This cell clears the selection the same way the plan cell does, but it reports
            // through onUnsortedClick instead.
            if(!isMap) {
                item {
                    Column(
                        modifier = Modifier
                            .background(color = Color.White)
                            .clickable {
                                selectedDate = null
                                onUnsortedClick()
                            }
                            .padding(horizontal = 16.dp, vertical = 8.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.Top
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.ic_unsorted),
                            contentDescription = null,
                            modifier = Modifier.size(24.dp),
                            tint = LtTheme.colors.dark
                        )
                        Text(
                            text = "",
                            style = LtTheme.typography.spitzmarkeS,
                        )
                    }
                }
            }

            // Items are keyed by position, and highlighting compares dates by equality, so two
            // pairs with the same date would both highlight. For example, tapping the pair (d, 3)
            // sets selectedDate to d and calls onClick(3, d, isMap).
            items(list) { date ->
                DateItem(
                    date = date.first,
                    selected = date.first == selectedDate,
                    onClick = {
                        selectedDate = date.first
                        onClick(date.second, date.first, isMap)
                    }
                )
            }
        }

        // The divider is outside the LazyRow, so it spans the full width and does not scroll with
        // the cells.
        HorizontalDivider(
            thickness = 1.dp,
            color = Color.fromHex("#DDDDE5")
        )
    }
}

@Composable
private fun DateItem(
    date: LocalDate,
    selected: Boolean,
    onClick: () -> Unit
) {
    // In the selected state, a dark background is paired with a pink weekday and a white date, and
    // all three switch together on one flag.
    val background = if (selected) Color.fromHex("010007") else Color.White
    val dayColor = if (selected) LtTheme.colors.plasticPink else LtTheme.colors.dark
    val dateColor = if (selected) LtTheme.colors.white else LtTheme.colors.dark

    Column(
        modifier = Modifier
            .background(background)
            .clickable { onClick() }
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        // The weekday is a short name in the device's default locale, so its text and width change
        // with the system language.
        Text(
            text = date.dayOfWeek
                .getDisplayName(TextStyle.SHORT, Locale.getDefault()),
            color = dayColor,
            style = LtTheme.typography.h3Italic
        )
        // The "dd.MM." pattern pads the day and month to two digits and adds trailing dots, so the
        // fifth of March shows as "05.03.". The formatter is built again on every recomposition.
        Text(
            text = date.format(DateTimeFormatter.ofPattern("dd.MM.")),
            color = dateColor,
            style = LtTheme.typography.spitzmarkeS
        )
    }
}

@Preview
@Composable
fun PreviewHorizontalDatePicker() {
    // With an empty list and isMap false, the preview shows only the plan and unsorted cells above
    // the divider.
    val listState = rememberLazyListState()
    val list = listOf<Pair<LocalDate, Int>>()
    return MyPlanHorizontalDatePicker(
        listState = listState,
        isMap = false,
        list = list,
        onClick = { _, _, _ -> },
        onAllClick = {},
        onUnsortedClick = {},
        onPlanClick = {}
    )
}
