/*
 * Renders the info tab of a spot's detail screen in Compose: a scrollable column with type row,
 * name, closed notice, opening hours, district chip, description and an optional read-more link,
 * and an editor-advice panel fixed below it. SpotDetailInfoView reads almost every field from the
 * spot nested in SpotDetailItem and uses the separate SpotData only for its spotType. ReadMoreRow
 * and EditorAdvice are composed only when their source fields are present. EditorAdvice takes all
 * its content from the first editor advice entry. HTML in names, descriptions and advice bodies is
 * turned into plain text before display.
 */
package de.obnoza.view.spot.detail.view

import android.text.Html
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.text.HtmlCompat
import coil.compose.AsyncImage
import coil.ImageLoader
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.size.Size
import de.obnoza.R
import de.obnoza.config.AppConfig
import de.obnoza.local.model.SpotData
import de.obnoza.ui.theme.foundation.LtTheme
import de.obnoza.util.openBrowser
import de.obnoza.view.spot.detail.model.SpotDetailItem
import de.obnoza.view.spot.detail.view.util.TypeRow
import org.koin.compose.koinInject
import org.koin.core.qualifier.named

@Composable
fun SpotDetailInfoView(spotData: SpotDetailItem, spotDetail: SpotData) {
    Column {
        // weight(1f) gives this inner column all the height the editor advice panel leaves free.
        // Only this part scrolls, while the advice panel stays pinned at the bottom of the outer
        // column.
        Column(modifier = Modifier
            .fillMaxWidth()
            .weight(weight = 1f)
            .padding(16.dp)
            .verticalScroll(rememberScrollState())
        ) {

            // Type
            TypeRow(spotData)

            Spacer(modifier = Modifier.height(height = 8.dp))

            // Name
            val name =
                Html.fromHtml(spotData.spot.name ?: "", Html.FROM_HTML_MODE_LEGACY).toString()
            // The name is parsed as HTML and converted back to a String, which drops tags and
            // resolves entities. A null name is shown as empty text.
            Text(
                text = name,
                color = LtTheme.colors.dark,
                style = LtTheme.typography.headline3
            )
            // permanentlyClosed is a nullable Boolean, so comparing it with true treats null as
            // not closed.
            if (spotData.spot.permanentlyClosed == true) {
                Spacer(modifier = Modifier.height(height = 4.dp))
                Text(
                    text = stringResource(id = R.string.spot_details_permanently_closed),
                    color = Color.Red,
                    style = LtTheme.typography.textLink
                )
            }

            Spacer(modifier = Modifier.height(height = 8.dp))

            // Opening hours
            if ((spotData.spot.permanentlyClosed != true) && spotDetail.spotType != SpotData.SpotType.CUSTOM) {
                // Opening hours appear only for spots that are not permanently closed (null counts
                // as open) and whose spotType in spotDetail is not CUSTOM.
                Text(
                    text = spotData.openingHourText(),
                    color = LtTheme.colors.darkGrey,
                    style = LtTheme.typography.copy
                )
            }

            // Neighborhood
            if (spotData.districtName.isNotEmpty()) {
                Spacer(modifier = Modifier.height(height = 8.dp))
                // The district is drawn as a small chip: the clip comes before the background, so
                // the grey fill gets the 3.dp rounded corners.
                Box(
                    modifier = Modifier
                        .clip(shape = RoundedCornerShape(size = 3.dp))
                        .background(color = LtTheme.colors.grey),
                    contentAlignment = Alignment.TopStart,
                ) {
                    Text(
                        text = spotData.districtName,
                        modifier = Modifier
                            .padding(
                                horizontal = 8.dp, vertical = 2.dp,
                            ),
                        color = LtTheme.colors.darkGrey,
                        style = LtTheme.typography.copy
                    )
                }
            }

            // 32.dp / 2 gives a 16.dp gap, the same as the spacer closing the scroll column.
            Spacer(modifier = Modifier.height(32.dp / 2))

            // Description
            val description =
                Html.fromHtml(spotData.spot.descriptionPlainText ?: "", Html.FROM_HTML_MODE_LEGACY)
                    .toString()
            // The description is converted from HTML to plain text in the same way as the name,
            // with null shown as empty.
            Text(
                text = description,
                color = LtTheme.colors.darkGrey,
                style = LtTheme.typography.copy
            )

            // Read more
            if (spotData.spot.mainArticle != null) {
                // The row is composed only when mainArticle is non-null.
                ReadMoreRow(spotData)
            }

            Spacer(modifier = Modifier.height(32.dp / 2))
        }
        // The advice panel sits outside the scrolled column. This guard makes sure the list holds
        // at least one entry, which first() in EditorAdvice relies on.
        if (!spotData.spot.editorAdvice.isNullOrEmpty()) {
            EditorAdvice(spotData.spot)
        }
    }
}


@Composable
private fun ReadMoreRow(item: SpotDetailItem) {
    // The article URL is built by formatting the article_url string resource with mainArticle as
    // its argument.
    val url = stringResource(id = R.string.article_url, item.spot.mainArticle ?: "")
    val context = LocalContext.current
    // The whole row is the tap target, and a tap opens the built URL in the browser.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { context.openBrowser(url) },
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) lets the label fill the row, which pushes the arrow icon to the end.
        Text(
            text = stringResource(id = R.string.spot_details_infos_read_more),
            modifier = Modifier.weight(1f),
            color = LtTheme.colors.boyzone,
            style = LtTheme.typography.textLink
        )
        // The back icon is rotated 180 degrees so it points forward, and it is tinted to match the
        // link text.
        Image(
            painter = painterResource(id = R.drawable.ic_back),
            contentDescription = null,
            colorFilter = ColorFilter.tint(LtTheme.colors.boyzone),
            modifier = Modifier.rotate(180f),
        )
    }
}


@Composable
private fun EditorAdvice(spot: SpotData) {
    // The named qualifier must match an ImageLoader definition registered in Koin under
    // "ImageLoader".
    val imageLoader: ImageLoader = koinInject(named(name = "ImageLoader"))
    val config: AppConfig = koinInject()

    val imageUrlPrefix = stringResource(id = R.string.image_url)
    // Any link in this chain may be null, so authorImageUrl can be null.
    val authorImageUrl = spot.editorAdvice?.first()?.author?.thumbnailUrl
    // imageUrl is read only inside the non-empty check below, so a null or empty author URL never
    // reaches the request.
    val imageUrl = imageUrlPrefix + authorImageUrl

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = Color(0xFF2E3138)),
        contentAlignment = Alignment.TopStart,
    ) {
        // Content
        Row(
            modifier = Modifier.padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Image
            if (!authorImageUrl.isNullOrEmpty()) {
                // The request sends an Authorization header using the Basic scheme with the
                // configured credentials. It loads the image at its original size and enables the
                // disk, memory and network caches.
                val request = ImageRequest.Builder(LocalContext.current)
                    .addHeader("Authorization", "Basic ${config.apiBaseCredentials}")
                    .data(imageUrl)
                    .size(Size.ORIGINAL)
                    .diskCachePolicy(CachePolicy.ENABLED)
                    .memoryCachePolicy(CachePolicy.ENABLED)
                    .networkCachePolicy(CachePolicy.ENABLED)
                    .build()
                // ContentScale.None draws the thumbnail unscaled, so its displayed size follows
                // the loaded image.
                AsyncImage(
                    model = request,
                    contentDescription = null,
                    imageLoader = imageLoader,
                    contentScale = ContentScale.None
                )
            }

            // Text
            Column {
                val authorName = spot.editorAdvice?.first()?.author?.name

                // The byline is shown only for a non-empty author name, but the spacer below is
                // always added.
                if (!authorName.isNullOrEmpty()) {
                    Text(
                        text = stringResource(
                            R.string.spot_details_infos_editorial_by_author,
                            authorName ?: ""
                        ),
                        color = LtTheme.colors.boyzone,
                        style = LtTheme.typography.mark
                    )
                }
                Spacer(modifier = Modifier.height(height = 4.dp))
                val text = spot.editorAdvice?.first()?.bodyText
                // The advice body is converted from HTML to plain text, with null shown as empty,
                // and drawn in white on the panel's background.
                Text(
                    text = HtmlCompat.fromHtml(text ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
                        .toString(),
                    color = LtTheme.colors.white,
                    style = LtTheme.typography.copy
                )
            }
        }
    }
}
