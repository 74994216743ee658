/*
 * Shows the spot's related articles in a padded column, sorted descending by date so that larger
 * date values come first.
 */
package de.obnoza.view.spot.detail.view

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import de.obnoza.ui.common.ArticleList
import de.obnoza.view.spot.detail.model.SpotDetailItem

@Composable
fun SpotDetailArticleView(spotData: SpotDetailItem) {
    Column(modifier = Modifier.padding(16.dp)) {
        // Loading is fixed at false because the list arrives complete with spotData.
        ArticleList(
            loading = false,
            articles = spotData.relatedArticles.sortedByDescending { article ->
                article.date
            }
        )
    }
}
