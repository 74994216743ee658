/*
 * Shows party size: a tinted persons icon beside a column with an uppercased label, an adult line
 * and a child line, all taken from an optional user info response. The counts are read inside the
 * column and picked into strings before the three texts are laid out top to bottom.
 */
package de.obnoza.view.myplan.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import de.obnoza.R
import de.obnoza.network.model.UserInfoResponse
import de.obnoza.ui.theme.foundation.LtTheme
import java.util.Locale

@Composable
fun MyPlanPersonGroup(
    response: UserInfoResponse?
) {
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_persons),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = LtTheme.colors.plasticPink
        )
        Spacer(modifier = Modifier.width(10.dp))
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A null response or user counts as zero adults and zero children.
            val adults = response?.user?.adults ?: 0
            val children = response?.user?.children ?: 0
            // Only exactly one adult uses the string with no argument; any other count, including
            // zero, is formatted in, so three adults passes 3.
            val title = if (adults == 1) stringResource(id = R.string.travel_plan_form_success_people_no_children)
            else stringResource(
                id = R.string.travel_plan_form_success_people_children,
                adults
            )
            // Zero children gives an empty subtitle, but its Text and the 4dp spacer above it are
            // still laid out, leaving a blank line.
            val subtitle = when (children) {
                0 -> ""
                1 -> stringResource(id = R.string.travel_plan_form_success_children)
                else -> stringResource(id = R.string.travel_plan_form_success_more_children, children)
            }
            // Uppercasing with Locale.ROOT keeps the label the same whatever the device locale,
            // for example for a Turkish i.
            Text(
                text = stringResource(id = R.string.all).uppercase(Locale.ROOT),
                color = LtTheme.colors.plasticPink,
                style = LtTheme.typography.spitzmarkeSBold
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = title,
                style = LtTheme.typography.secondaryBody
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = subtitle,
                style = LtTheme.typography.secondaryBody
            )
        }
    }
}
