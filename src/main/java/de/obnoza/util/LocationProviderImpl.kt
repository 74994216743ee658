package de.obnoza.util

import android.location.Location

/**
 * Holds no device fix: it always gives the city centre of New York, so the maps and the radius
 * filter start there.
 */
class LocationProviderImpl : LocationProvider {

    override val location: Location = Location(PROVIDER).apply {
        latitude = DEFAULT_LATITUDE
        longitude = DEFAULT_LONGITUDE
    }

    override fun getLocation(): LatLng = LatLng(location.latitude, location.longitude)

    companion object {
        private const val PROVIDER = "default"
        private const val DEFAULT_LATITUDE = 40.7128
        private const val DEFAULT_LONGITUDE = -74.0060
    }
}
