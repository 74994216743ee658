package de.obnoza.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Writes the travel plan. Moshi leaves null fields out, so a request carrying only the lists keeps
 * the stored dates and persons, and the other way round.
 */
@JsonClass(generateAdapter = true)
data class MyTravelPlanRequest(
    @Json(name = "travel_days") val days: Int? = null,
    @Json(name = "travel_start") val startDate: String? = null,
    @Json(name = "travel_end") val endDate: String? = null,
    @Json(name = "lnyc_myny_pax_data") val user: UserRequest? = null,
    @Json(name = "unordered_list") val unorderedList: List<SpotRequest>? = null,
    @Json(name = "plan") val plan: List<List<SpotRequest>>? = null
) {
    @JsonClass(generateAdapter = true)
    data class UserRequest(
        @Json(name = "adults") val adults: Int,
        @Json(name = "children") val children: Int
    )

    /**
     * type is a SpotData.SpotType value: "spots", "tour" or "user_spot".
     */
    @JsonClass(generateAdapter = true)
    data class SpotRequest(
        @Json(name = "id") val id: Int?,
        @Json(name = "type") val type: String?
    )
}
