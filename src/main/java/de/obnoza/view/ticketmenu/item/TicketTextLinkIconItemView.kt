/*
 * Draws one ticket menu row: a remote icon, the item's name and a trailing arrow, laid out left to
 * right and vertically centred, with the whole row passing taps to onClick.
 */
package de.obnoza.view.ticketmenu.item

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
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
import de.obnoza.util.removeEmojis
import org.koin.compose.koinInject
import org.koin.core.qualifier.named

@Composable
fun TicketTextLinkIconItemView(
  item: MenuItem,
  onClick: () -> Unit
) {
    // Resolves the loader bound under the "ImageLoader" qualifier, so the icon uses that loader
    // instead of Coil's default one.
    val imageLoader: ImageLoader = koinInject(named("ImageLoader"))
    // Supplies the credentials put into the icon request's Authorization header.
    val appConfig = koinInject<AppConfig>()
    // If the icon fails to load, login_background is shown instead; the icon loads at original
    // size and is stretched to fill 24dp.
    Row(Modifier.fillMaxWidth().noRippleClickable { onClick() },
        Arrangement.Start,
        Alignment.CenterVertically
    ) {
        // The icon is served behind basic auth, so the request carries the API credentials.
        AsyncImage(model = ImageRequest.Builder(LocalContext.current)
            .data(item.imageUrl)
            .addHeader("Authorization", "Basic ${appConfig.apiBaseCredentials}")
            .error(R.drawable.login_background)
            .size(Size.ORIGINAL)
            .networkCachePolicy(CachePolicy.ENABLED)
            .diskCachePolicy(CachePolicy.ENABLED)
            .memoryCachePolicy(CachePolicy.ENABLED)
            .build(),
            contentDescription = null,
            imageLoader = imageLoader,
            modifier = Modifier.size(24.dp),
            contentScale = ContentScale.FillBounds
        )
        Spacer(modifier = Modifier.width(6.dp))
        // A null name shows as empty text; the filling weight gives the text all the width left
        // after the icon, spacer and arrow, so long names end in an ellipsis on one line while the
        // arrow stays at the far right.
        Text(
            text = item.name.orEmpty().removeEmojis(),
            modifier = Modifier.weight(1f, true),
            color = LtTheme.colors.almostBlack,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = LtTheme.typography.menuIcon
        )

        // The arrow has no content description, so screen readers skip it.
        Icon(
            painter = painterResource(R.drawable.arrow_long_red),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = LtTheme.colors.plasticPink
        )
    }
}
