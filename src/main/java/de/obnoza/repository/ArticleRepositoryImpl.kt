/*
 * Fetches pages and posts from the remote API, converts each response into a local ArticleData
 * record and stores the results through the DAO. It also reads stored articles back from the DAO.
 * The remote path is a single Result chain: pages, then posts appended to them, then conversion,
 * then insertion into the local store.
 */
package de.obnoza.repository

import de.obnoza.local.dao.ArticleDao
import de.obnoza.local.model.AppSettingData
import de.obnoza.local.model.ArticleData
import de.obnoza.local.model.ImageData
import de.obnoza.local.model.ImageInfoData
import de.obnoza.local.model.RelatedArticleData
import de.obnoza.network.ObnoZaApi
import de.obnoza.network.model.ArticleResponse
import de.obnoza.network.util.safeCall
import de.obnoza.util.Result

class ArticleRepositoryImpl(
    private val api: ObnoZaApi,
    private val local: ArticleDao) : ArticleRepository {

    override suspend fun getArticles(): List<ArticleData> {
            // A null answer from the DAO becomes an empty list, so callers never receive null.
            return local.getAllArticles() ?: emptyList()
    }

    /**
     * Posts are requested inside the doNext lambda, which receives the page list and returns a new
     * Result holding pages followed by posts. For example, 3 pages and 5 posts give 8 articles,
     * with the pages at indexes 0 to 2.
     */
    override suspend fun getArticlesRemote(): Result<List<ArticleData>> {
        return safeCall {
            api.getPages()
        }.map {
            it
        }.doNext { firstResult ->
            // Pages come first, posts are appended after them
            safeCall { api.getPosts() }
                .map { firstResult + it }
        }.map {
            // Each response is converted with mapArticle, and alsoOnSuccess then passes the
            // converted list to local.insertAll.
            it.map { articleResponse -> mapArticle(articleResponse) }
        }.alsoOnSuccess {
            local.insertAll(it)
        }
    }

    override suspend fun getArticlesLocal(ids: List<Int>): List<ArticleData> {
        // As in getArticles, a null DAO result becomes an empty list, and the ids are passed to
        // the DAO unchanged.
        return local.getAllArticlesByIds(ids) ?: emptyList()
    }

    /**
     * All three ImageInfoData entries (medium, small, fallback) are always built; when the
     * response has no image or lacks a size, that entry's id, url, width and height are null.
     * AppSettingData is likewise always created, with a null flag if appSettings is absent, while
     * a missing relatedArticles list stays null.
     */
    private fun mapArticle(articleResponse: ArticleResponse) = ArticleData(
        id = articleResponse.id,
        date = articleResponse.date,
        modified = articleResponse.modified,
        link = articleResponse.link,
        title = articleResponse.title,
        image = ImageData(
            ImageInfoData(
                articleResponse.image?.medium?.id,
                articleResponse.image?.medium?.url,
                articleResponse.image?.medium?.width,
                articleResponse.image?.medium?.height,
            ),
            ImageInfoData(
                articleResponse.image?.small?.id,
                articleResponse.image?.small?.url,
                articleResponse.image?.small?.width,
                articleResponse.image?.small?.height
            ),
            ImageInfoData(
                articleResponse.image?.fallback?.id,
                articleResponse.image?.fallback?.url,
                articleResponse.image?.fallback?.width,
                articleResponse.image?.fallback?.height
            )
        ),
        parent = articleResponse.parent,
        categories = articleResponse.categories,
        tags = articleResponse.tags,
        districts = articleResponse.districts,
        relatedArticles = articleResponse.relatedArticles?.map { RelatedArticleData(it.relatedArticlesId) },
        appSetting = AppSettingData(articleResponse.appSettings?.excludeFromOverview)
    )
}
