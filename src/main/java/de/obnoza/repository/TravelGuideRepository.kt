/*
 * Declares loading all travel guides remotely as a Result, or one guide by its numeric code.
 */
package de.obnoza.repository

import de.obnoza.local.model.TravelGuideData
import de.obnoza.util.Result

interface TravelGuideRepository {
    suspend fun getTravelGuideRemote(): Result<List<TravelGuideData>>

    suspend fun getTravelGuideByCode(code: Int): TravelGuideData?
}
