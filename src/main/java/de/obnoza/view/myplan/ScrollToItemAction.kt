/*
 * Smoothly scrolls the list to the index given at construction. The call suspends until the
 * animation ends, and the scope argument is not used.
 */
package de.obnoza.view.myplan

import androidx.compose.foundation.lazy.LazyListState

import kotlinx.coroutines.CoroutineScope

class ScrollToItemAction(
    private val listState: LazyListState,
    private val index: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        listState.animateScrollToItem(index)
    }
}
