/*
 * Converts a nullable network coordinates response into the local CoordinatesData model, copying
 * every field unchanged.
 */
package de.obnoza.repository.mapper

import de.obnoza.local.model.CoordinatesData
import de.obnoza.network.model.CoordinatesResponse

object CoordinatesMapper {

    /**
     * A null response yields null rather than an empty CoordinatesData, so callers must handle
     * absence themselves.
     */
    fun fromResponse(response: CoordinatesResponse?): CoordinatesData? {
        if (response == null) {
            return null
        }
        return CoordinatesData(
            lat = response.lat,
            lng = response.lng,
            zoom = response.zoom,
            placeId = response.placeId,
            state = response.state,
            stateShort = response.stateShort,
            country = response.country,
            countryShort = response.countryShort
        )
    }
}
