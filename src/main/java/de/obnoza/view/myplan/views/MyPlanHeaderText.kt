/*
 * Draws one stateless section header for the plan list: a row with a 24 dp icon next to a column
 * holding the title and, below it, the subtitle, all in the theme's dark colour. The caller passes
 * the drawable id and both texts, and nothing here handles clicks.
 */
package de.obnoza.view.myplan.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import de.obnoza.ui.theme.foundation.LtTheme

/**
 * Section header of the plan list: the icon beside the title, the subtitle below the title.
 */
@Composable
fun MyPlanHeaderText(title: String, subtitle: String, iconRes: Int) {
    // Top alignment keeps the icon level with the title even when the subtitle wraps onto more
    // lines.
    Row(
        modifier = Modifier.padding(horizontal = 20.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.Top
    ) {
        // With no content description, accessibility services skip the icon and read only the two
        // texts.
        Icon(
            painter = painterResource(id = iconRes),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = LtTheme.colors.dark
        )
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(
                text = title,
                color = LtTheme.colors.dark,
                style = LtTheme.typography.h3
            )
            Text(
                text = subtitle,
                color = LtTheme.colors.dark,
                style = LtTheme.typography.captionNew
            )
        }
    }
}
