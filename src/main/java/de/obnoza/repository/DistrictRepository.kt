/*
 * Declares district lookups: a general getter, a local-only list and a remote fetch wrapped in
 * Result.
 */
package de.obnoza.repository

import de.obnoza.local.model.DistrictData
import de.obnoza.util.Result

interface DistrictRepository {

    suspend fun getDistricts(): List<DistrictData>

    suspend fun getDistrictsLocal(): List<DistrictData>

    suspend fun getDistrictsRemote(): Result<List<DistrictData>>
}
