/*
 * Serves district lists from a local DAO cache and refreshes that cache from the remote API.
 * getDistrictsRemote runs the API call inside safeCall, maps each response item to a DistrictData
 * with a nested SidebarLinkData and coordinates from CoordinatesMapper, then passes the mapped
 * list to local.insertAll in the alsoOnSuccess step. getDistricts and getDistrictsLocal read only
 * the DAO.
 */
package de.obnoza.repository

import de.obnoza.local.dao.DistrictDao
import de.obnoza.local.model.DistrictData
import de.obnoza.local.model.SidebarLinkData
import de.obnoza.network.ObnoZaApi
import de.obnoza.network.util.safeCall
import de.obnoza.repository.mapper.CoordinatesMapper
import de.obnoza.util.Result

internal class DistrictRepositoryImpl(
    private val api: ObnoZaApi,
    private val local: DistrictDao,
) : DistrictRepository {

    /**
     * Missing local data is returned as an empty list, so callers cannot tell "no cache" from "no
     * districts".
     */
    override suspend fun getDistricts(): List<DistrictData> = local.getDistricts() ?: emptyList()

    /**
     * Mapping and storing happen inside the Result chain, so a failed call maps nothing and leaves
     * the cache untouched.
     */
    override suspend fun getDistrictsRemote(): Result<List<DistrictData>> = safeCall {
        api.getDistricts()
    }.map { list ->
        list.map { item ->
            DistrictData(
                id = item.id ?: 0,
                name = item.name,
                slug = item.slug,
                taxonomy = item.taxonomy,
                parent = item.parent,
                sidebarLink = SidebarLinkData(
                    title = item.sidebarLink?.title,
                    url = item.sidebarLink?.url,
                    target = item.sidebarLink?.target,
                    postId = item.sidebarLink?.postid,
                ),
                coordinates = CoordinatesMapper.fromResponse(item.coordinates),
                mapZoomFactor = item.mapZoomFactor,
            )
        }
    }.alsoOnSuccess { districts ->
        local.insertAll(districts)
    }

    override suspend fun getDistrictsLocal(): List<DistrictData> = local.getDistricts()
}
