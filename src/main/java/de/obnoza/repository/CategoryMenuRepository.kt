/*
 * Declares category menu access as a plain list or as a Result-wrapped fetch that can report
 * failure.
 */
package de.obnoza.repository

import de.obnoza.local.model.CategoryMenuData
import de.obnoza.util.Result

interface CategoryMenuRepository {
  suspend fun getCategoryMenu(): List<CategoryMenuData>

  suspend fun getCategoryMenuRemote(): Result<List<CategoryMenuData>>
}
