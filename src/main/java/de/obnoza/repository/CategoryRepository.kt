/*
 * Suspend accessors for category lists; only the remote variant wraps its list in a Result.
 */
package de.obnoza.repository

import de.obnoza.local.model.CategoryData
import de.obnoza.util.Result

interface CategoryRepository {
    suspend fun getCategories(): List<CategoryData>
    suspend fun getCategoriesLocal(): List<CategoryData>
    suspend fun getCategoriesRemote(): Result<List<CategoryData>>
}
