/*
 * Stand-in for compose-material-dialogs' date picker (com.vanpra.composematerialdialogs.datetime),
 * whose version with this API no registry here serves: the members the app calls, written from its
 * callers. A header with the chosen date, a month to step through and its days to pick from.
 */
package com.vanpra.composematerialdialogs.datetime.date

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.vanpra.composematerialdialogs.MaterialDialogScope
import java.time.LocalDate
import java.time.YearMonth

class DatePickerColors(val headerBackgroundColor: Color)

object DatePickerDefaults {
    fun colors(headerBackgroundColor: Color = Color(0xFF6200EE)) = DatePickerColors(headerBackgroundColor)
}

@Composable
fun MaterialDialogScope.datepicker(
    initialDate: LocalDate = LocalDate.now(),
    colors: DatePickerColors = DatePickerDefaults.colors(),
    onDateChange: (LocalDate) -> Unit = {}
) {
    var selected by remember { mutableStateOf(initialDate) }
    var month by remember { mutableStateOf(YearMonth.from(initialDate)) }
    Column(modifier = Modifier.fillMaxWidth()) {
        Text(
            text = selected.toString(),
            color = Color.White,
            modifier = Modifier.fillMaxWidth().background(colors.headerBackgroundColor).padding(16.dp)
        )
        Row(verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = { month = month.minusMonths(1) }) { Text("<") }
            Text(text = "${month.month} ${month.year}", modifier = Modifier.weight(1f), textAlign = TextAlign.Center)
            TextButton(onClick = { month = month.plusMonths(1) }) { Text(">") }
        }
        // Weeks start on Monday; the first row is padded up to the month's first weekday.
        val offset = month.atDay(1).dayOfWeek.value - 1
        (0 until (offset + month.lengthOfMonth() + 6) / 7).forEach { week ->
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
                (0 until 7).forEach { column ->
                    val day = week * 7 + column - offset + 1
                    if (day < 1 || day > month.lengthOfMonth()) {
                        Spacer(modifier = Modifier.size(36.dp))
                    } else {
                        val date = month.atDay(day)
                        Text(
                            text = day.toString(),
                            textAlign = TextAlign.Center,
                            color = if (date == selected) Color.White else Color.Unspecified,
                            modifier = Modifier
                                .size(36.dp)
                                .background(if (date == selected) colors.headerBackgroundColor else Color.Transparent, CircleShape)
                                .clickable {
                                    selected = date
                                    // This stub reports every tapped day straight away and has no
                                    // waitForPositiveButton parameter; the library's datepicker,
                                    // by default, waits for the dialog's positive button before it
                                    // calls onDateChange.
                                    onDateChange(date)
                                }
                                .padding(8.dp)
                        )
                    }
                }
            }
        }
    }
}
