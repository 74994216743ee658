/*
 * Renders a spot's detail page as a scrollable column with the type row, the spot name with HTML
 * markup stripped, and an opening-hours table. The item passes to TypeRow, and its spot passes to
 * TimeTable. TimeTable flattens the spot's opening-hour entries and hands each weekday and its
 * times to TimeRow. TimeRow draws one day, highlighting it when its name matches today's German
 * weekday name.
 */
package de.obnoza.view.spot.detail.view

import android.text.Html
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import de.obnoza.R
import de.obnoza.local.model.SpotData
import de.obnoza.ui.theme.foundation.LtTheme
import de.obnoza.ui.util.ignoreHorizontalPadding
import de.obnoza.view.spot.detail.model.SpotDetailItem
import de.obnoza.view.spot.detail.view.util.TypeRow
import org.threeten.bp.LocalDate
import org.threeten.bp.format.TextStyle
import java.util.Locale

@Composable
fun SpotDetailTipView(
    item: SpotDetailItem,
) {
    Column {

        // weight(1f) makes this inner column take the remaining height of the outer Column, so the
        // scroll state applies within that bounded area.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(16.dp)
                .verticalScroll(rememberScrollState())
        ) {

            TypeRow(
                item = item,
            )

            Spacer(modifier = Modifier.height(8.dp))

            // A null name falls back to an empty string. toString() drops the parsed markup and
            // keeps only the plain text.
            Text(
                text = Html.fromHtml(item.spot.name ?: "", Html.FROM_HTML_MODE_LEGACY)
                    .toString(),
                color = LtTheme.colors.dark,
                style = LtTheme.typography.headline3,
            )

            Spacer(modifier = Modifier.height(8.dp))

            TimeTable(
                data = item.spot
            )
        }
    }
}

@Composable
private fun TimeTable(
    data: SpotData
) {
    Box(modifier = Modifier
        .ignoreHorizontalPadding(16.dp)
        .fillMaxWidth()
        .background(color = LtTheme.colors.light)
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            Text(
                text = stringResource(R.string.spot_details_facts_opening_hours_headline),
                color = LtTheme.colors.scan,
                style = LtTheme.typography.headline1,
            )

            Spacer(modifier = Modifier.height(10.dp))

            // A null entries list yields null, so no rows are drawn. An entry with null
            // openingHours contributes nothing.
            val openingHours = data.openingHoursEntries?.flatMap { it.openingHours ?: emptyList() }
            // Each weekday in an entry gets its own row with the same times, so an entry for two
            // weekdays yields two rows.
            openingHours?.forEach { openingHour ->
                openingHour.weekday?.forEach { day ->
                    TimeRow(
                        day = day.value,
                        startTime1 = openingHour.startTime1 ?: "",
                        endTime1 = openingHour.endTime1 ?: "",
                        startTime2 = openingHour.startTime2,
                        endTime2 = openingHour.endTime2,
                    )
                }
            }
        }
    }
}

@Composable
private fun TimeRow(
    day: String,
    startTime1: String,
    endTime1: String,
    startTime2: String?,
    endTime2: String?,
) {

    // Compares against the full German day name from the device clock, for example "Montag" on a
    // Monday. Only day values spelled exactly that way can be highlighted.
    val isToday = day == LocalDate.now().getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.GERMAN)

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {

        Text(
            text = day,
            color = LtTheme.colors.dark,
            style = if (isToday) LtTheme.typography.textLink else LtTheme.typography.copy,
        )

        Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {

            // Always shown, even when both times are missing: null start and end become "" and
            // render as "-".
            Text(
                text = "$startTime1-$endTime1",
                color = LtTheme.colors.dark,
                style = if (isToday) LtTheme.typography.textLink else LtTheme.typography.copy,
            )

            // The second interval appears only when both of its ends are non-empty; one missing
            // end hides the whole line.
            if (!startTime2.isNullOrEmpty() && !endTime2.isNullOrEmpty()) {

                Text(
                    text = "$startTime2-$endTime2",
                    color = LtTheme.colors.dark,
                    style = if (isToday) LtTheme.typography.textLink else LtTheme.typography.copy,
                )
            }
        }
    }
}
