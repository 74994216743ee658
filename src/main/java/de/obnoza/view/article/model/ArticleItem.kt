/*
 * Immutable holder for one article or tip, with every field nullable and defaulting to null so
 * callers may fill any subset.
 */
package de.obnoza.view.article.model

import org.threeten.bp.LocalDateTime

data class ArticleItem(
    val id: Int? = null,
    val title: String? = null,
    val description: String? = null,
    val imageUrl: String? = null,
    val colorValue: String? = null,
    val link: String? = null,
    val date: LocalDateTime? = null,
    val type: Type? = null
) {
    /**
     * Tells plain articles apart from tips.
     */
    enum class Type {
        ARTICLE, TIPS
    }
}
