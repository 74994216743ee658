/*
 * Supplies category data either from the local DAO or from the remote API. The remote path wraps
 * the API call in safeCall and converts each response into a CategoryData with nested image
 * variants. It passes the converted list to local.insertAll inside alsoOnSuccess, so the insert is
 * tied to a successful fetch. The local methods only read from the DAO.
 */
package de.obnoza.repository

import de.obnoza.local.dao.CategoryDao
import de.obnoza.local.model.CategoryData
import de.obnoza.local.model.ImageData
import de.obnoza.local.model.ImageInfoData
import de.obnoza.network.ObnoZaApi
import de.obnoza.network.util.safeCall
import de.obnoza.util.Result

class CategoryRepositoryImpl(
    private val api: ObnoZaApi,
    private val local: CategoryDao
) : CategoryRepository {
    /**
     * Reads only the local store. A null result from the DAO becomes an empty list, so callers
     * never receive null.
     */
    override suspend fun getCategories(): List<CategoryData> {
        return local.getAllCategories() ?: emptyList()
    }

    override suspend fun getCategoriesRemote(): Result<List<CategoryData>> {
        // The conversion runs inside the Result returned by safeCall. An ImageInfoData is built
        // for each of the medium, small and fallback variants even when response.image is null;
        // its id, url, width and height are then all null.
        return safeCall { api.getCategories() }
            .map { list ->
                list.map { response ->
                    CategoryData(
                        id = response.id,
                        name = response.name,
                        slug = response.slug,
                        taxonomy = response.taxonomy,
                        parent = response.parent,
                        color = response.color,
                        icon = response.icon,
                        image = ImageData(
                            medium = ImageInfoData(
                                id = response.image?.medium?.id,
                                url = response.image?.medium?.url,
                                width = response.image?.medium?.width,
                                height = response.image?.medium?.height
                            ),
                            small = ImageInfoData(
                                id = response.image?.small?.id,
                                url = response.image?.small?.url,
                                width = response.image?.small?.width,
                                height = response.image?.small?.height
                            ),
                            fallback = ImageInfoData(
                                id = response.image?.fallback?.id,
                                url = response.image?.fallback?.url,
                                width = response.image?.fallback?.width,
                                height = response.image?.fallback?.height
                            )
                        ),
                        nameSingular = response.nameSingular,
                        namePlural = response.namePlural,
                        nameAllInTaxonomy = response.nameAllInTaxonomy
                    )
                }
            }.alsoOnSuccess { list ->
                local.insertAll(list)
            }
    }

    /**
     * Returns the DAO rows as given, without the empty-list fallback that getCategories applies.
     */
    override suspend fun getCategoriesLocal(): List<CategoryData> {
        return local.getAllCategories()
    }
}
