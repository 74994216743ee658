/*
 * Smoothly scrolls the list to its first item. The call suspends until the animation ends, and the
 * scope argument is not used.
 */
package de.obnoza.view.myplan

import androidx.compose.foundation.lazy.LazyListState

import kotlinx.coroutines.CoroutineScope

class ScrollToFirstItemAction(
    private val listState: LazyListState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        listState.animateScrollToItem(0)
    }
}
