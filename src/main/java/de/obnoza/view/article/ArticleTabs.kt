package de.obnoza.view.article

import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import de.obnoza.ui.theme.foundation.LtTheme

/**
 * The tabs of the article screen: each entry of tabs is a string resource id, its position the
 * index compared with tab and sent to onSelect.
 */
@Composable
internal fun ArticleTabs(tabs: List<Int>, tab: Int, onSelect: (Int) -> Unit) {
    tabs.forEachIndexed { index, title ->
        Tab(
            selected = tab == index,
            onClick = { onSelect(index) },
            text = {
                Text(
                    text = stringResource(id = title),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = LtTheme.typography.copy
                )
            },
            selectedContentColor = LtTheme.colors.plasticPink,
            unselectedContentColor = LtTheme.colors.dark
        )
    }
}
