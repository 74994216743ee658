package de.obnoza.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The stored travel plan: spots not yet placed on a day, and one list of spots per day.
 */
@JsonClass(generateAdapter = true)
data class MyTravelPlanResponse(
    @Json(name = "unordered_list") val unorderedList: List<MyTravelSpotItemResponse>? = null,
    @Json(name = "plan") val plan: List<List<MyTravelSpotItemResponse>>? = null,
    @Json(name = "travel_days") val travelDays: Int? = null,
    @Json(name = "travel_start") val travelStart: String? = null,
    @Json(name = "travel_end") val travelEnd: String? = null
) {
    /**
     * A user-made spot comes with its data in customSpot; other entries carry only type and id.
     */
    @JsonClass(generateAdapter = true)
    data class MyTravelSpotItemResponse(
        @Json(name = "type") val type: String? = null,
        @Json(name = "id") val id: Int? = null,
        @Json(name = "custom_spot") val customSpot: CustomSpotResponse? = null
    )
}
