package de.obnoza.view.spot.detail.model

import de.obnoza.local.model.SpotData
import de.obnoza.view.article.model.ArticleItem
import java.util.Locale
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.TextStyle

data class SpotDetailItem(
    val spot: SpotData,
    val categoryColor: String,
    val categoryIcon: String,
    val categoryName: String,
    val districtName: String,
    val relatedArticles: List<ArticleItem>,
    val youtubeId: String? = null,
    val prevSpotId: Int? = null,
    val nextSpotId: Int? = null,
    val currentPosition: Int? = null,
    val totalItems: Int? = null,
    val tourDescription: String? = null,
    val tourTitle: String? = null,
    val isBought: Boolean = false
) {
    /**
     * Returns "Jetzt geöffnet" only if today's entry has a first range containing the current New
     * York time; otherwise "Geschlossen".
     */
    fun openingHourText(): String {
        // Null entries or null hour lists flatten to nothing, so the spot reads as closed.
        val allOpeningHours = this.spot.openingHoursEntries
            ?.flatMap { it.openingHours ?: emptyList() }
            ?: emptyList()

        // weekday names in the data are German full names
        val dayName = LocalDate.now().dayOfWeek.getDisplayName(TextStyle.FULL, Locale.GERMAN)

        // Only the first entry listing today's name is used; later entries for the same day are
        // ignored.
        val spotOpeningHour = allOpeningHours.firstOrNull { openingHour ->
            openingHour.weekday?.map { it.value }?.contains(dayName) ?: false
        }

        val startTime1 = spotOpeningHour?.startTime1
        val startTime2 = spotOpeningHour?.startTime2
        val endTime1 = spotOpeningHour?.endTime1
        val endTime2 = spotOpeningHour?.endTime2

        return if (isCurrentTimeInTimeRange(startTime1, endTime1, startTime2, endTime2)) "Jetzt geöffnet" else "Geschlossen"
    }

    /**
     * Both bounds are inclusive and ranges don't wrap midnight, so 22:00–02:00 never matches.
     */
    private fun isCurrentTimeInTimeRange(startTime1: String?, endTime1: String?, startTime2: String?, endTime2: String?): Boolean {
        // Times must be ISO-8601 like "09:30"; other formats throw DateTimeParseException.
        val start1 = startTime1?.let { LocalTime.parse(it) }
        val end1 = endTime1?.let { LocalTime.parse(it) }
        val start2 = startTime2?.let { LocalTime.parse(it) }
        val end2 = endTime2?.let { LocalTime.parse(it) }

        // get the current time in New York
        val now = LocalTime.now(ZoneId.of("America/New_York"))

        // check if the current time is within the first time range
        val isInFirstRange = start1 != null && end1 != null && now >= start1 && now <= end1

        // check if the current time is within the second time range
        val isInSecondRange = start2 != null && end2 != null && now >= start2 && now <= end2

        // the second range only counts when the first range is set
        return start1 != null && end1 != null && (isInFirstRange || isInSecondRange)
    }

}
