/*
 * Reads category menu entries from the local DAO on the IO dispatcher, or fetches them from
 * ObnoZaApi. Each fetched item is converted to CategoryMenuData, and the converted list is handed
 * to the DAO for storage.
 */
package de.obnoza.repository

import de.obnoza.local.dao.CategoryMenuDao
import de.obnoza.local.model.CategoryMenuData
import de.obnoza.network.ObnoZaApi
import de.obnoza.network.util.safeCall
import de.obnoza.util.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class CategoryMenuRepositoryImpl(
    private val api: ObnoZaApi,
    private val local: CategoryMenuDao
) : CategoryMenuRepository {
    override suspend fun getCategoryMenu(): List<CategoryMenuData> = withContext(Dispatchers.IO) {
        // A null result from the DAO becomes an empty list, so this method never returns null.
        local.getAllCategoryMenus().orEmpty()
    }

    override suspend fun getCategoryMenuRemote(): Result<List<CategoryMenuData>> {
        // A null items list maps to an empty list, which is still passed to insertAll.
        return safeCall { api.getCategoriesMenu() }
            .map { apiResponse ->
                val mappedCategoryMenu = apiResponse.items?.map { item ->
                    CategoryMenuData(
                        id = item.id,
                        name = item.name,
                        menuItemId = item.menuItemId,
                        type = item.type,
                        url = item.url
                    )
                } ?: emptyList()

                mappedCategoryMenu
            }
            .alsoOnSuccess { mappedCategoryMenu ->
                local.insertAll(mappedCategoryMenu)
            }
    }
}
