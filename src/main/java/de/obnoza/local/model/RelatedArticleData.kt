/*
 * Carries an optional list of integer ids, which is null unless one is given.
 */
package de.obnoza.local.model

data class RelatedArticleData(
    val relatedArticlesId: List<Int>? = null
)
