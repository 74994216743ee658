/*
 * Renders one compact menu entry as a 67dp-high clickable card: a thumbnail on the left, the item
 * name, and a trailing arrow icon. The composable measures its own laid-out size into local state
 * and feeds that size into the Coil image request, so the image is requested again once the first
 * layout reports real dimensions. The image loader comes from Koin under the "ImageLoader"
 * qualifier, and the request credentials come from the injected AppConfig.
 */
package de.obnoza.view.ticketmenu.item

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import coil.ImageLoader
import coil.compose.AsyncImage
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.size.Size
import de.obnoza.R
import de.obnoza.config.AppConfig
import de.obnoza.network.model.menu.MenuItem
import de.obnoza.ui.theme.foundation.LtTheme
import de.obnoza.ui.util.noRippleClickable
import de.obnoza.ui.util.shadow
import de.obnoza.util.removeEmojis
import org.koin.compose.koinInject
import org.koin.core.qualifier.named

/**
 * The whole card calls onClick with no ripple feedback; a null item name drops the text but keeps
 * the image and arrow.
 */
@Composable
fun TicketMenuImageSmallItemView(
    item: MenuItem,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val imageLoader = koinInject<ImageLoader>(named("ImageLoader"))
    val appConfig = koinInject<AppConfig>()
    // Starts at 1x1 pixels because no layout has happened yet; the first positioning callback
    // replaces it, and that state change recomposes with a new image request.
    var imageSize by remember { mutableStateOf(IntSize(1, 1)) }

    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier
            .padding(vertical = 8.dp)
            .fillMaxWidth()
            .height(67.dp)
            .noRippleClickable(onClick)
            .onGloballyPositioned { coordinates ->
                imageSize = coordinates.size
            }
    ) {
        // The two shadow layers are offset in opposite diagonals (-2,-2 and 2,2), so shadow shows
        // on every side. They come before clip, so the rounded clip does not cut them off.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier
                .shadow(
                    color = LtTheme.colors.almostBlack.copy(alpha = 0.12f),
                    offsetX = (-2).dp,
                    offsetY = (-2).dp,
                    blurRadius = 8.dp
                )
                .shadow(
                    color = LtTheme.colors.almostBlack.copy(alpha = 0.12f),
                    offsetX = 2.dp,
                    offsetY = 2.dp,
                    blurRadius = 8.dp
                )
                .clip(shape = MaterialTheme.shapes.medium)
                .background(color = LtTheme.colors.white)
        ) {
            // Sends AppConfig's credentials as an HTTP Basic Authorization header and enables
            // network, disk and memory caching. If loading fails, the login_background drawable is
            // shown instead.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(item.imageUrl)
                    .addHeader("Authorization", "Basic ${appConfig.apiBaseCredentials}")
                    .error(R.drawable.login_background)
                    .size(Size(width = imageSize.width, height = imageSize.height))
                    .networkCachePolicy(CachePolicy.ENABLED)
                    .diskCachePolicy(CachePolicy.ENABLED)
                    .memoryCachePolicy(CachePolicy.ENABLED)
                    .build(),
                imageLoader = imageLoader,
                contentDescription = null,
                contentScale = ContentScale.FillHeight,
                modifier = Modifier
                    .fillMaxHeight()
                    .width(67.dp)
            )

            Spacer(modifier = Modifier.width(16.dp))

            // Weight 1 makes the name take all leftover width and pushes the arrow to the end.
            // Without a name, the arrow follows the image after 24dp of spacers.
            item.name?.also { name ->
                Text(
                    text = name.removeEmojis(),
                    style = LtTheme.typography.menuImageSmall,
                    color = LtTheme.colors.almostBlack,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    modifier = Modifier.weight(1f, fill = true)
                )
            }

            Spacer(modifier = Modifier.width(8.dp))

            Icon(
                painter = painterResource(id = R.drawable.arrow),
                contentDescription = null,
                tint = LtTheme.colors.almostBlack,
                modifier = Modifier.size(16.dp)
            )

            // Keeps an 8dp gap between the arrow and the card's end edge.
            Spacer(modifier = Modifier.width(8.dp))
        }
    }
}
