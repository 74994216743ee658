/*
 * Backs both travel plan operations with API calls wrapped in safeCall. Reading returns the list
 * from getMyNy as is. Updating sends the request to updateMyNy and, on success, calls
 * getMyTravelPlan, but it returns the update response rather than the fetched list.
 */
package de.obnoza.repository

import de.obnoza.network.ObnoZaApi
import de.obnoza.network.model.MyTravelPlanRequest
import de.obnoza.network.model.MyTravelPlanResponse
import de.obnoza.network.model.UpdateMyPlanResponse
import de.obnoza.network.util.safeCall
import de.obnoza.util.Result

class MyTravelPlanRepositoryImpl(private val api: ObnoZaApi) : MyTravelPlanRepository {

    override suspend fun getMyTravelPlan(): Result<List<MyTravelPlanResponse>> {
        return safeCall { api.getMyNy() }
    }

    override suspend fun updatePlan(request: MyTravelPlanRequest): Result<UpdateMyPlanResponse> {
        // After a successful update the travel plan is fetched again
        return safeCall { api.updateMyNy(request) }.alsoOnSuccess { getMyTravelPlan() }
    }
}
