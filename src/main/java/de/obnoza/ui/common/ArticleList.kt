/*
 * Renders article cards in a two-column lazy grid, each with an optional image, a title and an
 * optional description. Tapping a card runs the caller's callback first and then opens the item's
 * link in a browser. While loading is true, every card is covered by a grey rounded placeholder
 * with a fading highlight. Image URLs that do not start with "https" are prefixed with the
 * environment's image host for the app language.
 */
package de.obnoza.ui.common

import android.text.Html

import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

import coil.ImageLoader
import coil.compose.AsyncImage
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.size.Size
import coil.transform.RoundedCornersTransformation

import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.placeholder
import com.google.accompanist.placeholder.material.fade

import de.obnoza.R
import de.obnoza.network.util.EnvironmentProvider
import de.obnoza.ui.theme.foundation.LtTheme
import de.obnoza.ui.util.fromHex
import de.obnoza.ui.util.noRippleClickable
import de.obnoza.util.openBrowser
import de.obnoza.view.article.model.ArticleItem

import java.util.Locale

import org.koin.compose.koinInject
import org.koin.core.qualifier.named

@Composable
fun ArticleList(
    loading: Boolean,
    articles: List<ArticleItem>,
    onItemClick: ((ArticleItem) -> Unit)? = null
) {
    val context = LocalContext.current
    // Uses the Koin ImageLoader bound under the "ImageLoader" qualifier, so all cards share one
    // loader and its caches.
    val imageLoader: ImageLoader = koinInject(named("ImageLoader"))
    val environmentProvider: EnvironmentProvider = koinInject()
    // Uses the first per-app locale set through AppCompat, or the system default when none is set;
    // only its language code picks the image host.
    val locale = AppCompatDelegate.getApplicationLocales()[0] ?: Locale.getDefault()

    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // Items are addressed by position without stable keys, so card state follows the index
        // rather than the article.
        items(articles.size) { index ->
            val item = articles[index]

            Column(
                modifier = Modifier
                    .noRippleClickable {
                        // The callback runs before the browser opens, and a null link means only
                        // the callback runs.
                        onItemClick?.invoke(item)
                        item.link?.let(context::openBrowser)
                    }
                    .placeholder(
                        visible = loading,
                        color = LtTheme.colors.grey,
                        shape = RoundedCornerShape(14.dp),
                        highlight = PlaceholderHighlight.fade(),
                    )
            ) {

                Box(
                    modifier = Modifier
                        .height(102.dp)
                        .fillMaxWidth(),
                    contentAlignment = Alignment.TopStart
                ) {

                    val imageUrlString = item.imageUrl
                    // A null or empty imageUrl leaves the fixed 102dp box empty, so the card's
                    // image area keeps its height.
                    if (!imageUrlString.isNullOrEmpty()) {
                        // Relative image paths are resolved against the locale-specific image host
                        val imageUrl = if (imageUrlString.startsWith("https")){
                            imageUrlString
                        } else {
                            // The host and path are joined as they are, with no separator added:
                            // for example, "img/a.png" becomes getImageUrl("de") followed directly
                            // by "img/a.png".
                            val imageUrlStartString = environmentProvider.getImageUrl(locale.language)
                            imageUrlStartString + imageUrlString
                        }
                        // The image is requested at its original size and then fitted into the
                        // box. The rounded-corner transformation is applied to the bitmap itself.
                        // If loading fails, the login background drawable is shown.
                        AsyncImage(
                            model = ImageRequest.Builder(LocalContext.current)
                                .data(imageUrl)
                                .error(R.drawable.login_background)
                                .size(Size.ORIGINAL)
                                .diskCachePolicy(CachePolicy.ENABLED)
                                .memoryCachePolicy(CachePolicy.ENABLED)
                                .networkCachePolicy(CachePolicy.ENABLED)
                                .transformations(RoundedCornersTransformation(radius = 28f))
                                .crossfade(true)
                                .build(),
                            imageLoader = imageLoader,
                            contentDescription = null,
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.Fit
                        )
                    }
                }

                Spacer(modifier = Modifier.height(4.dp))

                // Html.fromHtml removes the markup and decodes entities before the plain string is
                // shown; a null title shows as empty text.
                Text(
                    text = Html.fromHtml(item.title.orEmpty(), Html.FROM_HTML_MODE_LEGACY).toString(),
                    color = LtTheme.colors.dark,
                    style = LtTheme.typography.headline2
                )

                Spacer(modifier = Modifier.height(4.dp))

                // The description and its text are only added when the description is non-null,
                // and its colour comes from the item's colorValue.
                item.description?.let { description ->
                    Text(
                        text = Html.fromHtml(description, Html.FROM_HTML_MODE_LEGACY).toString(),
                        color = Color.fromHex(item.colorValue),
                        style = LtTheme.typography.mark
                    )
                }
            }
        }
    }
}
