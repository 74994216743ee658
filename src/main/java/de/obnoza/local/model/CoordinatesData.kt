/*
 * Location values with no table of their own, nested in DistrictData as its coordinates field.
 */
package de.obnoza.local.model

data class CoordinatesData(
    val lat: Double? = null,
    val lng: Double? = null,
    val zoom: Int? = null,
    val placeId: String? = null,
    val state: String? = null,
    val stateShort: String? = null,
    val country: String? = null,
    val countryShort: String? = null
)
