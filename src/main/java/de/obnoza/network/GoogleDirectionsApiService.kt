package de.obnoza.network

import de.obnoza.network.model.DirectionsResponse

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Google Directions API, on its own Retrofit with the base https://maps.googleapis.com/maps/api/.
 */
interface GoogleDirectionsApiService {

    /**
     * waypoints holds the stops between origin and destination, joined with "|".
     */
    @GET("directions/json")
    suspend fun getDirections(
        @Query("origin") origin: String,
        @Query("destination") destination: String,
        @Query("key") apiKey: String,
        @Query("waypoints") waypoints: String
    ): DirectionsResponse
}
