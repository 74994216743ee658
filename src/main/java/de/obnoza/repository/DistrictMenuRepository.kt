/*
 * Declares district-menu access: a local read and a remote fetch wrapped in Result.
 */
package de.obnoza.repository

import de.obnoza.local.model.DistrictMenuData
import de.obnoza.util.Result

interface DistrictMenuRepository {
    suspend fun getDistrictsMenu(): List<DistrictMenuData>
    suspend fun getDistrictsMenuRemote(): Result<List<DistrictMenuData>>
}
