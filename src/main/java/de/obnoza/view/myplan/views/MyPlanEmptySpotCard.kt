/*
 * Shows a grey placeholder card for a plan slot that has no spot yet, with a prompt to go find
 * one. The card is a row of two columns: a narrow left strip with a vertical line above a watch
 * icon, and a wide right column with a message and an underlined action text. The caller chooses
 * the message with isDayPlan and gets a callback through onFindSpotClick when the right column is
 * tapped.
 */
package de.obnoza.view.myplan.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import de.obnoza.R
import de.obnoza.ui.theme.foundation.LtTheme
import de.obnoza.ui.util.fromHex
import de.obnoza.ui.util.noRippleClickable

/**
 * isDayPlan only selects which message string is shown; onFindSpotClick is the only way the card
 * reports interaction.
 */
@Composable
fun MyPlanEmptySpotCard(onFindSpotClick: () -> Unit, isDayPlan: Boolean) {
    // clip comes before background so the grey fill is cut to the 7dp rounded corners instead of
    // drawing square edges.
    Row(
        modifier = Modifier
            .height(IntrinsicSize.Min)
            .padding(horizontal = 8.dp)
            .fillMaxWidth()
            .height(121.dp)
            .clip(RoundedCornerShape(7.dp))
            .background(
                Color.fromHex("#DDDDE5")
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // The divider above and the Spacer below both take weight 1f, so they share the column
        // height equally and the icon sits at the vertical middle, with a line only above it.
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .padding(start = 18.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The negative offset only shifts where the line is drawn, 6dp upward, without
            // changing the layout.
            VerticalDivider(
                modifier = Modifier
                    .weight(1f)
                    .offset(y = (-6).dp),
                color = Color.fromHex("#9C9CAA"),
            )
            // The null contentDescription marks the icon as decorative, so accessibility services
            // skip it.
            Icon(
                painter = painterResource(R.drawable.ic_watch),
                contentDescription = null,
                modifier = Modifier
                    .size(16.dp),
                tint = Color.fromHex("#9C9CAA"),
            )
            Spacer(modifier = Modifier.weight(1f))
        }
        // The click is on the whole column, so tapping the message also triggers onFindSpotClick,
        // not only the underlined text.
        Column(
            modifier = Modifier
                .weight(1f)
                .noRippleClickable { onFindSpotClick() },
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // false gives the unsorted placeholder message and true gives the day placeholder
            // message.
            val message = if(!isDayPlan) {
                stringResource(R.string.travel_plan_unsorted_placeholder_message)
            } else{
                stringResource(R.string.travel_plan_day_placeholder_message)
            }
            Text(
                text = message,
                modifier = Modifier,
                color = LtTheme.colors.dark,
                textAlign = TextAlign.Center,
                style = LtTheme.typography.captionNew,
            )
            // Styled as a link, but it has no click handler of its own and relies on the parent
            // column's click.
            Text(
                text = stringResource(R.string.travel_plan_placeholder_action_button_title),
                color = LtTheme.colors.plasticPink,
                textDecoration = TextDecoration.Underline,
                textAlign = TextAlign.Center,
                style = LtTheme.typography.captionLink,
            )
        }
    }
}
