/*
 * Renders one travel guide entry as a Compose card. The card shows a header image loaded through
 * Coil, a stamp over closed entries, a favourite toggle, the title and subtitle, and a ticket or
 * article row. Tapping the card opens a spot through onSpotClick with its id, and opens any other
 * type's url in the browser. The image loader comes from Koin, and the image base URL is chosen by
 * the app's locale. While placeholderVisible is true, a grey placeholder with a fade highlight
 * covers the card.
 */
package de.obnoza.view.travelguide

import android.annotation.SuppressLint
import android.text.Html
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import coil.ImageLoader
import coil.compose.AsyncImage
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.size.Size
import coil.transform.RoundedCornersTransformation
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.fade
import com.google.accompanist.placeholder.placeholder
import de.obnoza.R
import de.obnoza.network.util.EnvironmentProvider
import de.obnoza.ui.theme.foundation.LtTheme
import de.obnoza.ui.util.fromHex
import de.obnoza.util.openBrowser
import de.obnoza.view.travelguide.model.TravelGuidePageItem.TravelGuideItem.TravelGuideElement
import de.obnoza.view.travelguide.model.TravelGuidePageItem.TravelGuideItem.TravelGuideElement.TravelGuideElementType.SPOTS
import java.util.Locale
import org.koin.compose.koinInject
import org.koin.core.qualifier.named

@SuppressLint("LocalContextGetResourceValueCall")
@Composable
fun TravelGuideContentView(element: TravelGuideElement, onSpotClick: (Int) -> Unit, onFavIconClick: (Boolean, TravelGuideElement) -> Unit, placeholderVisible: Boolean = false) {
  val context = LocalContext.current
  // The loader is resolved by the "ImageLoader" qualifier, so a Koin definition must exist under
  // exactly that name or the lookup fails.
  val imageLoader: ImageLoader = koinInject(named("ImageLoader"))
  val environmentProvider: EnvironmentProvider = koinInject()
  // Uses the first app-level locale set through AppCompatDelegate. When none is set, get(0)
  // returns null and the device default applies. The language code, such as "de", is passed to
  // getImageUrl below.
  val locale = AppCompatDelegate.getApplicationLocales().get(0) ?: Locale.getDefault()

  Column(
      modifier = Modifier.placeholder(
          visible = placeholderVisible,
          color = LtTheme.colors.grey,
          shape = RoundedCornerShape(14.dp),
          highlight = PlaceholderHighlight.fade(),
      ).clickable(onClick = remember(element, context, onSpotClick) {
        {
          // The handler is remembered on element, context and onSpotClick, so a new lambda is
          // built only when one of them changes. A spot that is permanently closed or has no id
          // does nothing. A non-spot with a null url also does nothing.
          if (element.type == SPOTS) {
            if (!element.permanentlyClosed) element.id?.let { onSpotClick(it) }
            else Unit
          } else element.url?.let { context.openBrowser(it) }
        }
      }),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start,
  ) {

    Box(contentAlignment = Alignment.TopStart) {

      // The image area is a fixed 120 dp high and spans the full width. FillBounds stretches the
      // image into it without keeping its aspect ratio.
      Box(Modifier.height(120.dp).fillMaxWidth()) {

        // The URL is the locale's base URL joined directly to element.imageUrl with no separator
        // added. The request loads the full original size, enables all three caches and falls back
        // to the login background drawable on error.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(environmentProvider.getImageUrl(locale.language) + element.imageUrl)
                .error(R.drawable.login_background)
                .size(Size.ORIGINAL)
                .transformations(RoundedCornersTransformation(8f))
                .networkCachePolicy(CachePolicy.ENABLED)
                .diskCachePolicy(CachePolicy.ENABLED)
                .memoryCachePolicy(CachePolicy.ENABLED)
                .build(),
            contentDescription = null,
            imageLoader = imageLoader,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds)

        if (element.permanentlyClosed) {
          // matchParentSize makes the 60% opaque white overlay exactly cover the image box without
          // enlarging it. The 80 dp stamp sits centred on top.
          Box(Modifier.alpha(0.6f).background(Color.White).matchParentSize()) {
            Image(
                painter = painterResource(R.drawable.closed_stamp),
                contentDescription = null,
                modifier = Modifier
                    .size(80.dp)
                    .align(Alignment.Center)
            )
          }
        }
      }

      // A filled icon marks a favourite and an empty icon marks a non-favourite.
      val drawable = if (element.isFavorite) R.drawable.ic_liked_test else R.drawable.ic_liked_no

      //<editor-fold desc="FAVOURITE ICON">
      // Closed spots only show the icon while they are favourites
      if (element.type == SPOTS && (element.permanentlyClosed && element.isFavorite || !element.permanentlyClosed)) {
        // The tap reports the opposite of the current state together with the element. isFavorite
        // is not changed here, so the icon only flips once the caller supplies an updated element.
        // Elements without an id ignore the tap.
        IconButton(onClick = remember(element, onFavIconClick) {
          {
            element.id?.let {
              onFavIconClick(!element.isFavorite, element)
            }
          }
        }, modifier = Modifier
            .padding(4.dp)
            .align(Alignment.TopEnd)) {
          Image(
              painter = painterResource(id = drawable),
              contentDescription = ""
          )
        }
      }
      //</editor-fold>
    }

    // The title is parsed as HTML and reduced to plain text. Entities such as &amp; become
    // characters, and tag styling such as bold is dropped.
    Text(text = Html.fromHtml(element.title, Html.FROM_HTML_MODE_LEGACY).toString(), color = LtTheme.colors.dark, style = LtTheme.typography.headline2)

    // The subtitle and its 4 dp gap appear only for non-empty text. The text is drawn in the
    // colour parsed from the element's color string.
    if (!element.subTitle.isNullOrEmpty()) {
      Spacer(
          modifier = Modifier
              .fillMaxWidth()
              .height(4.dp),
      )
      Text(text = Html.fromHtml(element.subTitle, Html.FROM_HTML_MODE_LEGACY).toString(), color = Color.fromHex(element.color), style = LtTheme.typography.copy)
    }

    // The bordered row appears only when affiliateLink is non-empty. Its label depends on the
    // type: spots show the buy-ticket title and other types show the read-article title.
    if (!element.affiliateLink.isNullOrEmpty()) {
      Spacer(
          modifier = Modifier.fillMaxWidth().height(4.dp),
      )
      Row(Modifier
          .border(1.dp, LtTheme.colors.fuel, RoundedCornerShape(12.dp))
          .clickable(onClick = remember { {} })
          .fillMaxWidth()
          .padding(6.dp),
          verticalAlignment = Alignment.CenterVertically,
          horizontalArrangement = Arrangement.Center,
      ) {
        Image(imageVector = ImageVector.vectorResource(id = R.drawable.ic_tickets), contentDescription = null, colorFilter = ColorFilter.tint(LtTheme.colors.fuel))
        Text(
            text = if (element.type == SPOTS) stringResource(R.string.search_results_buy_ticket_button_title) else stringResource(R.string.travel_guide_read_article),
            color = LtTheme.colors.fuel,
            style = LtTheme.typography.mini,
        )
      }
    }

    // The trailing 16 dp gap separates this card from the next one in a list.
    Spacer(modifier = Modifier.fillMaxWidth().height(16.dp))

  }
}
