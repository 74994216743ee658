/*
 * Holds the article list and a loading flag, starting with ten default-constructed items and
 * loading set to true.
 */
package de.obnoza.view.article

import de.obnoza.view.article.model.ArticleItem

data class ArticleState(
    val list: List<ArticleItem> = List(10) { ArticleItem() },
    val isLoading: Boolean = true,
)
