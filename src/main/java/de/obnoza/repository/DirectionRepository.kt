/*
 * Declares a suspending lookup of route coordinates from origin to destination, with optional
 * waypoints.
 */
package de.obnoza.repository

import com.google.android.gms.maps.model.LatLng

interface DirectionRepository {
    suspend fun getRoutePoints(
        origin: String,
        destination: String,
        apiKey: String,
        waypoints: List<String> = emptyList()
    ): List<LatLng>?
}
