/*
 * Keeps the chosen start and end dates as text in state flows, checks that they are in order, and
 * saves them to Prefs together with the number of days between them.
 */
package de.obnoza.view.myplan.form

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import de.obnoza.local.store.Prefs

import java.time.LocalDate

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.ChronoUnit

class MyPlanDateViewModel(
    startDate: String?,
    endDate: String?,
    private val sharedPrefs: Prefs
) : ViewModel() {

    private val _startDate = MutableStateFlow<String?>(startDate)
    val startDate: StateFlow<String?> get() = _startDate

    private val _endDate = MutableStateFlow<String?>(endDate)
    val endDate: StateFlow<String?> get() = _endDate

    fun setStartDate(date: LocalDate) {
        viewModelScope.launch {
            // java.time.LocalDate.toString gives the ISO yyyy-MM-dd form, which matches the
            // pattern that isValidDate and saveDate parse with.
            _startDate.value = date.toString()
        }
    }

    fun setEndDate(date: LocalDate) {
        viewModelScope.launch {
            _endDate.value = date.toString()
        }
    }

    fun isValidDate(): Boolean {
        val format = DateTimeFormatter.ofPattern("yyyy-MM-dd")
        val start = org.threeten.bp.LocalDate.parse(_startDate.value, format)
        val end = org.threeten.bp.LocalDate.parse(_endDate.value, format)

        // The check is strict, so a range that starts and ends on the same day is rejected.
        return start.isBefore(end)
    }

    fun saveDate() {
        val format = DateTimeFormatter.ofPattern("yyyy-MM-dd")
        val start = org.threeten.bp.LocalDate.parse(_startDate.value, format)
        val end = org.threeten.bp.LocalDate.parse(_endDate.value, format)
        // This counts whole days and leaves out the end day, so a start on day 1 and an end on day
        // 4 gives 3.
        val days = ChronoUnit.DAYS.between(start, end)

        sharedPrefs.saveString("start", _startDate.value ?: "")
        sharedPrefs.saveString("end", _endDate.value ?: "")
        // The start, end and days keys are the values that MyPlanPersonViewModel reads back when
        // it builds its plan request.
        sharedPrefs.saveInt("days", days.toInt())
    }
}
