package de.obnoza.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One entry holds the opening hours of a set of weekdays, with up to two time ranges each.
 */
@JsonClass(generateAdapter = true)
data class OpeningHoursEntry(
    @Json(name = "opening_hours") val openingHours: List<OpeningHour>? = null
) {
    /**
     * Weekdays come as numbers in strings, "0" for Sunday to "6" for Saturday.
     */
    @JsonClass(generateAdapter = true)
    data class OpeningHour(
        @Json(name = "weekday") val weekday: List<String>? = null,
        @Json(name = "start_time_1") val startTime1: String? = null,
        @Json(name = "end_time_1") val endTime1: String? = null,
        @Json(name = "start_time_2") val startTime2: String? = null,
        @Json(name = "end_time_2") val endTime2: String? = null
    )
}
