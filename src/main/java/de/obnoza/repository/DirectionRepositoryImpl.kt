/*
 * Fetches a route from the directions service and decodes its overview polyline into map
 * coordinates. The waypoints are joined into one string and the call is wrapped in safeCall. A
 * failed call, an empty route list or a missing polyline all yield null.
 */
package de.obnoza.repository

import com.google.android.gms.maps.model.LatLng
import de.obnoza.network.GoogleDirectionsApiService
import de.obnoza.network.model.DirectionsResponse
import de.obnoza.network.util.safeCall
import de.obnoza.util.MapHelper

class DirectionRepositoryImpl(
    private val googleDirectionsApiService: GoogleDirectionsApiService
) : DirectionRepository {
    override suspend fun getRoutePoints(
        origin: String,
        destination: String,
        apiKey: String,
        waypoints: List<String>
    ): List<LatLng>? {
        // Two waypoints A and B become "A|B".
        val waypointsString = waypoints.joinToString("|")

        val result = safeCall<DirectionsResponse> {
            googleDirectionsApiService.getDirections(
                origin = origin,
                destination = destination,
                apiKey = apiKey,
                waypoints = waypointsString
            )
        }

        // Only the first route is used; any others are ignored.
        val route = result.getOrNull()?.routes?.firstOrNull()
        val polyline = route?.overviewPolyline?.points

        return polyline?.let { MapHelper.decodePolyline(it) }
    }
}
