package de.obnoza.util

import android.location.Location

interface LocationProvider {
    /**
     * The position the maps centre on.
     */
    val location: Location

    /**
     * The same position as location, as a LatLng for the radius filter.
     */
    fun getLocation(): LatLng
}
