/*
 * Shows an article screen whose two tabs split one loaded list by item type, loads the requested
 * article, and opens any deep link the view model publishes in the browser. ArticleScreen collects
 * the view model's data and deepLink flows as Compose state and passes the data state to
 * ArticleContent or TipsContent, depending on the selected tab. Everything sits inside a Scaffold
 * whose toolbar receives the screen's list state. Tab changes and item clicks are reported through
 * the tracking analytics.
 */
package de.obnoza.view.article

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Scaffold
import androidx.compose.material.TabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import de.obnoza.R
import de.obnoza.tracking.TrackingAnalytics
import de.obnoza.tracking.TrackingEvent
import de.obnoza.tracking.TrackingKey
import de.obnoza.ui.common.ArticleList
import de.obnoza.ui.screen.Toolbar
import de.obnoza.util.openBrowser
import de.obnoza.view.article.model.ArticleItem
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import timber.log.Timber

@Composable
fun ArticleScreen(
    articleId: Int,
    model: ArticleViewModel = koinViewModel(),
    analytics: TrackingAnalytics = koinInject(),
) {
    val listState = rememberLazyListState()
    // The State object itself is passed down, so its value is read inside ArticleContent and
    // TipsContent.
    val dataState = model.data.collectAsState()
    val context = LocalContext.current
    val deepLink = model.deepLink.collectAsState()

    // Keyed on articleId, so loading runs on first composition and again whenever the id changes;
    // -1 or any other negative id skips loading.
    LaunchedEffect(articleId) {
        if (articleId > -1) {
            model.loadArticleById(articleId)
        }
    }

    // Keyed on the link, so the browser opens once for each new non-blank deepLink.
    // The check above makes the !! non-null.
    LaunchedEffect(deepLink.value) {
        if (!deepLink.value.isNullOrBlank()) {
            context.openBrowser(deepLink.value!!)
        }
    }

    ArticleScreenWrapper(listState) {
        // Starts at 0, the articles tab; remember keeps it across recompositions but not across a
        // configuration change.
        var tab by remember { mutableIntStateOf(0) }
        // The order of the string ids must match the indices 0 and 1 used in both when blocks.
        val tabs = listOf(
            R.string.articles_articles_button_title,
            R.string.articles_adviser_button_title
        )

        // Sends the event for the shown tab once each time the tab changes.
        LaunchedEffect(tab) {
            when (tab) {
                0 -> analytics.track(TrackingEvent(trackingKey = TrackingKey.TIPS_VIEW_ARTICLE.value))
                1 -> analytics.track(TrackingEvent(trackingKey = TrackingKey.TIPS_VIEW_GUIDES.value))
            }
        }

        Column {
            TabRow(
                selectedTabIndex = tab,
                backgroundColor = Color.Transparent,
                indicator = { }
            ) {
                // The callback writes the chosen index into tab, which recomposes this content and
                // reruns the tracking effect.
                ArticleTabs(tabs = tabs, tab = tab) { tab = it }
            }

            // Any index other than 0 or 1 shows no content below the tabs.
            when (tab) {
                0 -> ArticleContent(dataState, analytics)
                1 -> TipsContent(dataState, analytics)
            }
        }
    }
}

@Composable
private fun ArticleContent(state: State<ArticleState>, analytics: TrackingAnalytics) {
    Column(Modifier.padding(16.dp)) {
        val loading = state.value.isLoading
        // Filtering runs on every recomposition; for example, 3 ARTICLE and 2 TIPS items leave 3
        // items here.
        val list = state.value.list.filter { it.type == ArticleItem.Type.ARTICLE }

        // Keyed on analytics, the same lambda instance reaches ArticleList across recompositions
        // and is rebuilt only if analytics changes.
        val onItemClick = remember(analytics) {
            { item: ArticleItem ->
                Timber.e("onItemClick: $item")
                analytics.track(
                    TrackingEvent(
                        trackingKey = TrackingKey.TIPS_VIEW_ARTICLE_OPEN.value,
                        properties = bundleOf("article" to item.link)
                    )
                )
            }
        }

        ArticleList(loading = loading, articles = list, onItemClick = onItemClick)
    }
}

@Composable
private fun TipsContent(
    state: State<ArticleState>,
    analytics: TrackingAnalytics
) {
    Column(Modifier.padding(16.dp)) {
        val loading = state.value.isLoading
        // This is the same list as the articles tab, keeping only TIPS items.
        val list = state.value.list.filter { it.type == ArticleItem.Type.TIPS }

        // Guide clicks are tracked under their own key, with the item link stored under "guide"
        // rather than "article".
        val onItemClick = remember(analytics) {
            { item: ArticleItem ->
                analytics.track(
                    TrackingEvent(
                        trackingKey = TrackingKey.TIPS_VIEW_GUIDE_OPEN.value,
                        properties = bundleOf("guide" to item.link)
                    )
                )
            }
        }

        ArticleList(loading = loading, articles = list, onItemClick = onItemClick)
    }
}

@Composable
private fun ArticleScreenWrapper(
    listState: LazyListState,
    content: @Composable (PaddingValues) -> Unit
) {
    Scaffold(
        modifier = Modifier.statusBarsPadding(),
        topBar = { Toolbar(listState) { } }
    ) {
        // The content receives the Scaffold's inner padding values.
        content(it)
    }
}
