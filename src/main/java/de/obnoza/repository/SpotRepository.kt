package de.obnoza.repository

import de.obnoza.local.model.SpotData
import de.obnoza.obnoza.network.graphql.SingleSpotMinimalQuery
import de.obnoza.obnoza.network.graphql.SingleSpotQuery
import de.obnoza.network.model.CustomSpotResponse
import de.obnoza.util.Result
import kotlinx.coroutines.flow.Flow

/**
 * The GraphQl lookups take String ids, while getSpotById and getCustomSpot take Int ids. Only
 * getAllSpotsRemote and getCustomSpot return a Result; the rest return plain lists or nullable
 * values.
 */
interface SpotRepository {

    /**
     * Fetches all spots from the remote source
     *
     * @return [Result] with the list of spots or an error
     */
    suspend fun getAllSpotsRemote(): Result<List<SpotData>>

    /**
     * get spot by id from GraphQl
     *
     * @param id the id of spot
     * @return [SingleSpotQuery.Spot]
     */
    suspend fun getSpotByIdGraphQl(id: String): SingleSpotQuery.Spot?

    /**
     * get spot by id from GraphQl with a minimal set of fields
     *
     * @param id the id of spot
     * @return [SingleSpotMinimalQuery.Spot]
     */
    suspend fun getSpotByIdGraphQlMinimal(id: String): SingleSpotMinimalQuery.Spot?

    /**
     * Get all the spots
     *
     * @param query the query to filter the spots with
     */
    suspend fun getAllSpots(query:String): List<SpotData>

    /**
     * Get a spot by id
     *
     * @param id the spot id
     * @return [SpotData]
     */
    suspend fun getSpotById(id: Int): SpotData?

    /**
     * Get a filtered list of spots as Flow
     *
     * @param query Fuzzy filter
     * @return Flow of Spots
     */
    fun searchSpots(query: String): Flow<List<SpotData>>

    suspend fun getCustomSpot(id: Int):
        Result<CustomSpotResponse>
}
