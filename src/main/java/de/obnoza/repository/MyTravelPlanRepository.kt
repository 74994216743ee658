/*
 * Declares two operations, reading the user's travel plan entries as a list and submitting a plan
 * update, each returning a Result.
 */
package de.obnoza.repository

import de.obnoza.network.model.MyTravelPlanRequest
import de.obnoza.network.model.MyTravelPlanResponse
import de.obnoza.network.model.UpdateMyPlanResponse
import de.obnoza.util.Result

interface MyTravelPlanRepository {

    suspend fun getMyTravelPlan(): Result<List<MyTravelPlanResponse>>

    suspend fun updatePlan(request: MyTravelPlanRequest): Result<UpdateMyPlanResponse>
}
