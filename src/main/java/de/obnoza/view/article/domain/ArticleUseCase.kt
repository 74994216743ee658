/*
 * Builds the article overview by merging three repository results. Stored articles become ARTICLE
 * items, labelled and coloured by their first matching category. Menu entries become TIPS items
 * that borrow details from the article with the same id. Articles flagged excludeFromOverview are
 * dropped before that lookup, so a menu entry pointing at one gets null details.
 * getArticleByIdFromUrl reads the local article store and returns the link, or an empty string
 * when nothing matches.
 */
package de.obnoza.view.article.domain

import de.obnoza.local.model.ArticleData
import de.obnoza.local.model.ArticleMenuData
import de.obnoza.local.model.CategoryData
import de.obnoza.repository.ArticleMenuRepository
import de.obnoza.repository.ArticleRepository
import de.obnoza.repository.CategoryRepository
import de.obnoza.view.article.model.ArticleItem
import org.threeten.bp.LocalDateTime

class ArticleUseCase(
    private val articleRepository: ArticleRepository,
    private val articleMenuRepository: ArticleMenuRepository,
    private val categoryRepository: CategoryRepository,
) {
    suspend fun getArticles(): List<ArticleItem> {
        val aResult = articleRepository.getArticles()
        val pResult = articleMenuRepository.getArticlesMenus()
        val cResult = categoryRepository.getCategories()

        val posts = if (aResult.isNotEmpty()) {
            createFromArticle(aResult, cResult)
        } else {
            emptyList()
        }

        val menu = if (pResult.isNotEmpty()) {
            createFromMenu(pResult, posts)
        } else {
            emptyList()
        }

        // Articles come first, then menu items, so an id present in both lists appears twice, once
        // per type.
        return posts + menu
    }

    suspend fun getArticleByIdFromUrl(id: Int): String {
        val result = articleRepository.getArticlesLocal(listOf(id)).firstOrNull()
        return result?.link ?: ""
    }

    private fun createFromArticle(
        aResult: List<ArticleData>,
        cResult: List<CategoryData>
    ): List<ArticleItem> =
        aResult.filter { !(it.appSetting?.excludeFromOverview ?: false) }.map { data ->
            val cat =
                cResult.firstOrNull { data.categories?.map { c -> c.toInt() }?.contains(it.id) == true }?.nameSingular
                    ?: ""
            // This repeats the search above, so name and colour always come from the same
            // category. It is the first category in cResult whose id is among the article's parsed
            // ids: for ids "3" and "7", whichever of 3 or 7 comes first in cResult wins.
            val color = cResult.firstOrNull { data.categories?.map { c -> c.toInt() }?.contains(it.id) == true }?.color
                ?: ""

            ArticleItem(
                id = data.id,
                title = data.title,
                description = cat,
                // Falls back only when the medium image URL is present but empty
                imageUrl = data.image?.medium?.imageUrl?.let { url ->
                    url.ifEmpty { data.image?.fallback?.imageUrl }
                },
                colorValue = color,
                date = data.date?.let { runCatching { LocalDateTime.parse(it) }.getOrNull() } ?: LocalDateTime.now(),
                type = ArticleItem.Type.ARTICLE,
                link = data.link
            )
        }

    private fun createFromMenu(
        pResult: List<ArticleMenuData>,
        posts: List<ArticleItem>
    ): List<ArticleItem> =
        pResult.map { data ->
            val item = posts.firstOrNull { it.id == data.id }

            ArticleItem(
                id = data.id,
                title = data.name,
                description = item?.description,
                imageUrl = item?.imageUrl,
                colorValue = item?.colorValue,
                link = item?.link,
                date = item?.date,
                type = ArticleItem.Type.TIPS
            )
        }
}
