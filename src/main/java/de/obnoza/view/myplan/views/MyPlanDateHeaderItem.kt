/*
 * Draws one header for a day in a plan: a left column with a pink dot and a vertical line, and a
 * right text column with a localized day label plus the day number, the full weekday name and the
 * date. The row is sized to its intrinsic minimum height so the left column can stretch to match
 * the text column.
 */
package de.obnoza.view.myplan.views

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import de.obnoza.R
import de.obnoza.ui.theme.foundation.LtTheme

import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

@Composable
fun MyPlanDateHeaderItem(dayNumber: Int, days: LocalDate) {
    // IntrinsicSize.Min gives the row a fixed height taken from its tallest child, so
    // fillMaxHeight in both columns has a bounded height to fill.
    Row(
        modifier = Modifier
            .height(IntrinsicSize.Min)
            .background(Color.Transparent)
            .padding(horizontal = 26.dp, vertical = 0.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .padding(1.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center,
        ) {
            // This spacer and the divider both have weight 1f, so they split the leftover height
            // equally and the 13dp dot sits at the vertical centre.
            Spacer(modifier = Modifier.weight(1f))
            // The color is read here because the Canvas draw lambda is not a composable scope and
            // cannot read the theme.
            val plasticPink = LtTheme.colors.plasticPink
            Canvas(modifier = Modifier.size(13.dp)) {
                // With no radius or center given, the circle fills the 13dp canvas.
                drawCircle(plasticPink)
            }
            VerticalDivider(
                modifier = Modifier.weight(1f),
            )

        }
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .padding(horizontal = 0.dp, vertical = 8.dp),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {

            // day number
            Text(
                text = "${stringResource(id = R.string.travel_plan_day)} ${dayNumber}",
                color = LtTheme.colors.dark,
                style = LtTheme.typography.spitzmarkeMBold
            )

            // weekday
            Text(
                text = days.format(DateTimeFormatter.ofPattern("EEEE")),
                color = LtTheme.colors.plasticPink,
                style = LtTheme.typography.h1.copy(
                    fontSize = 30.sp,
                ),
            )


            // date dd.MMMM.yyyy
            Text(
                text = days.format(DateTimeFormatter.ofPattern("dd.MMMM.yyyy")),
                color = LtTheme.colors.dark,
                style = LtTheme.typography.spitzmarkeMBold
            )
            // Together with the 4dp gap from spacedBy and the 8dp padding, this leaves 20dp below
            // the date but only 8dp above the first line.
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}
