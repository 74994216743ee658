/*
 * Smoothly scrolls the list to index 1, the second item. The call suspends until the animation
 * ends and does not use the scope.
 */
package de.obnoza.view.myplan

import androidx.compose.foundation.lazy.LazyListState

import kotlinx.coroutines.CoroutineScope

class ScrollToSecondItemAction(
    private val listState: LazyListState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        listState.animateScrollToItem(1)
    }
}
