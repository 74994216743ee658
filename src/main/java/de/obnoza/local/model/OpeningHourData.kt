/*
 * Holds two optional start and end time string pairs for an optional weekday list; every field
 * defaults to null.
 */
package de.obnoza.local.model

data class OpeningHourData(
    val weekday: List<Weekday>? = null,
    val startTime1: String? = null,
    val endTime1: String? = null,
    val startTime2: String? = null,
    val endTime2: String? = null
)
