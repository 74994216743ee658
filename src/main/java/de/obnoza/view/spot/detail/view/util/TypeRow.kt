/*
 * Renders a spot's category as a tinted icon next to its coloured name. When both the position and
 * the total are known, it also shows a "position/total" counter beneath. The icon is fetched
 * through the Koin-injected ImageLoader from a URL formed by appending item.categoryIcon to a
 * string resource. It is decoded as SVG at a 16 dp square measured in pixels. The icon and the
 * name share the colour parsed from item.categoryColor.
 */
package de.obnoza.view.spot.detail.view.util

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import coil.ImageLoader
import coil.compose.AsyncImage
import coil.decode.SvgDecoder
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.size.Size

import de.obnoza.R
import de.obnoza.config.AppConfig
import de.obnoza.ui.theme.foundation.LtTheme
import de.obnoza.ui.util.fromHex
import de.obnoza.view.spot.detail.model.SpotDetailItem

import org.koin.compose.koinInject
import org.koin.core.qualifier.named

@Composable
fun TypeRow(item: SpotDetailItem) {
    val context = LocalContext.current
    // Resolves the ImageLoader bound under the "ImageLoader" qualifier in Koin; appConfig supplies
    // the Basic credentials sent with the icon request.
    val imageLoader: ImageLoader = koinInject(named("ImageLoader"))
    val appConfig: AppConfig = koinInject()

    val imageIconSize = 16.dp

    // Converts 16 dp to whole pixels for the request size, for example 32 px at density 2.0; toInt
    // truncates any fraction, and both dimensions are equal, so the icon is square.
    val categoryIconWidth = with(LocalDensity.current) { imageIconSize.toPx().toInt() }
    val categoryIconHeight = with(LocalDensity.current) { imageIconSize.toPx().toInt() }

    // Plain concatenation with no separator, so categoryIcon must already be a path that continues
    // the base URL.
    val photoUrl = stringResource(R.string.image_url) + item.categoryIcon

    Column {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Loads the category icon from photoUrl with Basic credentials and an SVG decoder, then tints it
            // with the category colour so the icon matches the label.
            AsyncImage(
                model = ImageRequest.Builder(context)
                    .addHeader("Authorization", "Basic " + appConfig.apiBaseCredentials)
                    .decoderFactory(SvgDecoder.Factory())
                    .data(photoUrl)
                    .size(
                        Size(
                            width = categoryIconWidth,
                            height = categoryIconHeight
                        )
                    )
                    .networkCachePolicy(CachePolicy.ENABLED)
                    .diskCachePolicy(CachePolicy.ENABLED)
                    .memoryCachePolicy(CachePolicy.ENABLED)
                    .build(),
                contentDescription = null,
                imageLoader = imageLoader,
                colorFilter = ColorFilter.tint(Color.fromHex(item.categoryColor))
            )

            Text(
                text = item.categoryName,
                color = Color.fromHex(item.categoryColor),
                style = LtTheme.typography.copy
            )
        }

        // Both values must be present; with only one of them known, neither the spacer nor the
        // counter is shown.
        if (item.totalItems != null && item.currentPosition != null) {
            Spacer(modifier = Modifier.height(8.dp))

            // For currentPosition 3 and totalItems 12 this shows "3/12".
            Text(
                text = item.currentPosition.toString() + "/" + item.totalItems.toString(),
                color = LtTheme.colors.almostBlack,
                style = LtTheme.typography.copy
            )
        }
    }
}
