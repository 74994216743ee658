/*
 * Reads the district menu from the local DAO on the IO dispatcher, or fetches it through the API
 * with safeCall. The remote path maps each returned item to DistrictMenuData and then hands the
 * mapped list to the DAO's insertAll.
 */
package de.obnoza.repository

import de.obnoza.local.dao.DistrictMenuDao
import de.obnoza.local.model.DistrictMenuData
import de.obnoza.network.ObnoZaApi
import de.obnoza.network.util.safeCall
import de.obnoza.util.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DistrictMenuRepositoryImpl(
    private val api: ObnoZaApi,
    private val local: DistrictMenuDao
) : DistrictMenuRepository {

    override suspend fun getDistrictsMenu(): List<DistrictMenuData> =
        withContext(Dispatchers.IO) {
            // A null result from the DAO becomes an empty list, so callers never receive null
            // here.
            local.getAllDistrictMenus() ?: emptyList()
        }

    override suspend fun getDistrictsMenuRemote(): Result<List<DistrictMenuData>> {
        return safeCall {
            api.getDistrictMenu()
        }.map { districtMenu ->
            districtMenu.items?.map { districtItem ->
                DistrictMenuData(
                    id = districtItem.id,
                    name = districtItem.name,
                    menuItemId = districtItem.menuItemId,
                    type = districtItem.type,
                    url = districtItem.url
                )
            } ?: emptyList()
        }.alsoOnSuccess { districtMenu ->
            local.insertAll(districtMenu)
        }
    }
}
