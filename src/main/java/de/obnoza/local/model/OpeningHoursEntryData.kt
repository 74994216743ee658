/*
 * Wraps an optional list of opening-hour records and defaults to null when none is given.
 */
package de.obnoza.local.model

data class OpeningHoursEntryData(
    val openingHours: List<OpeningHourData>? = null
)
