/*
 * Declares article access: the full list, a lookup by a list of ids, and a Result-wrapped fetch.
 */
package de.obnoza.repository

import de.obnoza.local.model.ArticleData
import de.obnoza.util.Result

interface ArticleRepository {
  suspend fun getArticles(): List<ArticleData>

  suspend fun getArticlesLocal(ids: List<Int>): List<ArticleData>

  suspend fun getArticlesRemote(): Result<List<ArticleData>>
}
