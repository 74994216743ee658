/*
 * Offers article menus two ways: as a plain list, or as a Result-wrapped fetch that can report
 * failure.
 */
package de.obnoza.repository

import de.obnoza.local.model.ArticleMenuData
import de.obnoza.util.Result

interface ArticleMenuRepository {
  suspend fun getArticlesMenus(): List<ArticleMenuData>

  suspend fun getArticlesMenusRemote(): Result<List<ArticleMenuData>>
}
