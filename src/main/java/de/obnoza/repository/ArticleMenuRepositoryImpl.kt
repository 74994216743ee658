/*
 * Serves article menus from the DAO, or fetches them from the API, turns each item into
 * ArticleMenuData and stores that list through the DAO.
 */
package de.obnoza.repository

import de.obnoza.local.dao.ArticleMenuDao
import de.obnoza.local.model.ArticleMenuData
import de.obnoza.network.ObnoZaApi
import de.obnoza.network.util.safeCall
import de.obnoza.util.Result

class ArticleMenuRepositoryImpl(private val api: ObnoZaApi, val local: ArticleMenuDao) :
  ArticleMenuRepository {
  /**
   * A null from the DAO becomes an empty list, so callers get no null.
   */
  override suspend fun getArticlesMenus(): List<ArticleMenuData> = local.getAllArticleMenus() ?: emptyList()

  override suspend fun getArticlesMenusRemote(): Result<List<ArticleMenuData>> = safeCall { api.getArticleMenu() }
    .map { it.items?.map { article -> ArticleMenuData(article.id, article.name, article.menuItemId, article.type, article.url) } ?: emptyList() }
    .alsoOnSuccess { local.insertAll(it) }
}
