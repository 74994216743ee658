/*
 * Waits one second, then on the IO dispatcher collects unsorted spots into one flat list and
 * sorted spots into one list per date, and passes both to updatePlan.
 */
package de.obnoza.view.myplan

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun MyPlanViewModel.updatePlanOnServer(list: List<MyPLanListType>) {
    // delay is cancellable, so cancelling the caller during this pause skips the update.
    delay(1000)
    withContext(Dispatchers.IO) {
        // Entries with no item or no spot are dropped, so this list can be shorter than the
        // unsorted entries.
        val unsorted = list
            .filterIsInstance<MyPLanListType.UnsortedType>()
            .mapNotNull { it.unsortedItem?.spot }

        // One list of spots per day, in the order the days first appear
        val sorted = list
            .filterIsInstance<MyPLanListType.SortedType>()
            .groupBy { it.date }
            .values
            .map { berlinMyPlanItems ->
                berlinMyPlanItems.mapNotNull { it.sortedItem?.spot }
            }

        updatePlan(
            unsortedList = unsorted,
            sortedList = sorted,
        )
    }
}
