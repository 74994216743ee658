package de.obnoza.view.myplan

import androidx.compose.runtime.Composable
import org.threeten.bp.LocalDate

// Header for the day with the given index; day 1 is localDate itself.
internal fun ShowSortedCardsDateHeaderAlt(dayIndex: Int, localDate: LocalDate): @Composable () -> Unit = {
    val dateOfDay = localDate.plusDays(dayIndex.toLong() - 1)
    DateHeaderView(dayIndex, dateOfDay)
}
