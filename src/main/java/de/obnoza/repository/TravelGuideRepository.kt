package de.obnoza.repository

import de.obnoza.local.model.TravelGuideData
import de.obnoza.util.Result

interface TravelGuideRepository {
    /**
     * The Result can succeed with a null list, which is distinct from an empty one.
     */
    suspend fun getTravelGuideRemote(): Result<List<TravelGuideData>?>

    suspend fun getTravelGuideByCode(code: Int): TravelGuideData?
}
