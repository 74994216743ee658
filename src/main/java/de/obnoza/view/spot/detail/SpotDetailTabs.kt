/*
 * Composable pieces for the spot detail tab row: a transparent indicator, a fixed title and the
 * tabs themselves. SpotDetailTabs makes one Tab per string resource id and reports clicks through
 * setSelectedTabIndex. The caller owns the selected index, so the highlight moves only after it
 * passes the new index back in.
 */
package de.obnoza.view.spot.detail

import androidx.compose.material.Tab
import androidx.compose.material.TabPosition
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import de.obnoza.ui.theme.foundation.LtTheme
import de.obnoza.ui.util.fromHex
import de.obnoza.view.spot.detail.model.SpotDetailItem

// Hides the selection indicator of the detail tab row.
internal val spotDetailTabIndicator: @Composable (List<TabPosition>) -> Unit = {
    TabRowDefaults.Indicator(color = Color.Transparent)
}

/**
 * The title text is a fixed literal rather than a string resource.
 */
internal val spotDetailTitle: @Composable () -> Unit = {
    Text(
        text = "Spot",
        color = LtTheme.colors.almostBlack,
        style = LtTheme.typography.textLink
    )
}

@Composable
internal fun SpotDetailTabs(
    tabs: List<Int>,
    selectedTabIndex: Int,
    item: SpotDetailItem,
    setSelectedTabIndex: (Int) -> Unit,
) {
    // A tab counts as selected by position, so index 2 is coloured with the item's hex category
    // colour only while selectedTabIndex is 2.
    tabs.forEachIndexed { index, title ->
        Tab(
            selected = selectedTabIndex == index,
            onClick = { setSelectedTabIndex.invoke(index) },
            text = {
                Text(
                    text = stringResource(id = title),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = LtTheme.typography.copy
                )
            },
            selectedContentColor = Color.fromHex(item.categoryColor),
            unselectedContentColor = LtTheme.colors.dark

        )
    }
}
