package de.obnoza.view.myplan

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import de.obnoza.local.model.SpotData
import de.obnoza.ui.common.SpotListItemView

class MyPlanItemContent(
    private val items: List<*>
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val items = items
        with(scope) {

            // The entry at index must be a SpotData, or the cast throws.
            val item: SpotData = items[index] as SpotData
            SpotListItemView(
                "",
                "",
                "",
                "",
                false,
                true,
                "",
                onDetailsClick = {}
            )
        }
    }
}
