/*
 * Draws one spot card for a list: a rounded image or fallback, an optional closed overlay, a like
 * button or selection checkbox, then the headline, a closed notice and a row with mark text and
 * category. Image URLs that do not start with "https" get the environment's image host for the app
 * locale's language put in front of them. In checkbox mode, taps on the card are ignored and
 * selection goes out through onSelectedChange. Otherwise a tap calls onSpotItemClick, and the like
 * button sends the toggled value to onLikeClick while the caller keeps the liked state.
 */
package de.obnoza.ui.common

import android.text.Html
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Checkbox
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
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
import java.util.Locale
import org.koin.compose.koinInject
import org.koin.core.qualifier.named

/**
 * While showPlaceholder is true, the whole row is covered by a grey, fading placeholder with 14dp
 * corners. The image loader comes from Koin under the qualifier "ImageLoader" unless the caller
 * passes one.
 */
@Composable
fun SpotListItemView(
    headline: String?,
    markText: String?,
    category: String?,
    imageUrl: String?,
    isLiked: Boolean,
    showPlaceholder: Boolean,
    markColor : String?,
    hideLikeButton: Boolean = false,
    onSpotItemClick: () -> Unit,
    onLikeClick: (Boolean) -> Unit = {},
    showCheckbox: Boolean = false,
    isChecked: Boolean = false,
    isClosed : Boolean = false,
    onSelectedChange: (Boolean) -> Unit = {},
    loader: ImageLoader = koinInject(named("ImageLoader"))
) {
    val environmentProvider: EnvironmentProvider = koinInject()
    // The first entry of the per-app locale list is used, and the JVM default locale is used when
    // that list has no entry, so the image host lookup always gets a language code.
    val currentLocale = AppCompatDelegate.getApplicationLocales()[0] ?: Locale.getDefault()

    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .placeholder(
                visible = showPlaceholder,
                shape = RoundedCornerShape(14.dp),
                color = LtTheme.colors.grey,
                highlight = PlaceholderHighlight.fade(),
            )
            .clickable {
                // In selection mode the card itself does nothing on tap, so choosing items cannot
                // trigger navigation by accident.
                if (!showCheckbox) {
                    onSpotItemClick()
                }
            },
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (showCheckbox) {
            // The state is seeded from isChecked when first composed, and after that the box shows
            // this local value and reports each toggle through onSelectedChange.
            val checkedState = remember { mutableStateOf(isChecked) }
            Checkbox(checked = checkedState.value, onCheckedChange = {
                checkedState.value = it
                onSelectedChange(it)
            })
        }


        Column {
            Box {
                Box(modifier = Modifier.fillMaxWidth()) {
                    // A null or empty URL skips the network request and shows the bundled no-image
                    // drawable.
                    if (!imageUrl.isNullOrEmpty()) {
                        var spotImageUrl = imageUrl
                        // Relative paths are resolved against the environment's image host
                        if (!spotImageUrl.startsWith("https")) {
                            // For example, "spots/a.jpg" with language "de" becomes
                            // getImageUrl("de") followed by "spots/a.jpg". A URL beginning with
                            // "https" is used unchanged.
                            spotImageUrl =
                                environmentProvider.getImageUrl(currentLocale.language) + spotImageUrl
                        }

                        val context = LocalContext.current
                        // A failed load shows the same no-image drawable. The bitmap is kept at
                        // its original size and rounded with a 28 pixel corner radius before
                        // display. Network, disk and memory caching are all enabled.
                        val request = ImageRequest.Builder(context)
                            .data(spotImageUrl)
                            .error(R.drawable.userspot_no_image)
                            .size(Size.ORIGINAL)
                            .transformations(RoundedCornersTransformation(28f))
                            .networkCachePolicy(CachePolicy.ENABLED)
                            .diskCachePolicy(CachePolicy.ENABLED)
                            .memoryCachePolicy(CachePolicy.ENABLED)
                            .build()

                        AsyncImage(
                            model = request,
                            contentDescription = null,
                            imageLoader = loader,
                            modifier = Modifier
                                .height(162.dp)
                                .fillMaxWidth(),
                            contentScale = ContentScale.FillBounds,
                        )
                    } else {
                        // The fallback image is clipped to 14dp corners in Compose, because the
                        // corner transformation on the request only applies to loaded images.
                        Image(
                            painter = painterResource(id = R.drawable.userspot_no_image),
                            contentDescription = "",
                            modifier = Modifier
                                .clip(RoundedCornerShape(14.dp))
                                .height(162.dp)
                                .fillMaxWidth(),
                            contentScale = ContentScale.FillBounds,
                        )
                    }
                    // This box is declared after the image, so it draws on top of it. It matches
                    // the image box's size, and the alpha of 0.6 fades both the white wash and the
                    // centred 120dp stamp.
                    if (isClosed) {
                        Box(
                            modifier = Modifier
                                .alpha(0.6f)
                                .background(Color.White)
                                .matchParentSize()
                        ) {
                            Image(
                                imageVector = ImageVector.vectorResource(id = R.drawable.closed_stamp),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(120.dp)
                                    .align(Alignment.Center)
                            )
                        }
                    }

                }

                // The like button appears only when it is not hidden and the card is not in
                // selection mode, so the checkbox and the heart never show together.
                if (!hideLikeButton && !showCheckbox) {

                    var likeImg = R.drawable.ic_liked_no
                    if (isLiked == true) {
                        likeImg = R.drawable.ic_liked_test
                    }

                    // The button sends the negated current value and keeps no state of its own, so
                    // the heart only changes when the caller passes a new isLiked.
                    IconButton(
                        onClick = {
                            onLikeClick(!isLiked)
                        },
                        modifier = Modifier
                            .padding(8.dp)
                            .align(Alignment.TopEnd),
                    ) {
                        Image(
                            painter = painterResource(id = likeImg),
                            contentDescription = ""
                        )
                    }
                }
            }

            Spacer(Modifier.height(6.dp))
            if (headline != null) {
                // Flags 0 is legacy mode, and toString() keeps only the text, so tags are dropped
                // and entities decoded. For example, "A &amp; <b>B</b>" becomes "A & B".
                Text(
                    text = Html.fromHtml(headline, 0).toString(),
                    color = LtTheme.colors.dark,
                    style = LtTheme.typography.headline1
                )
            }

            // A closed spot gets both the stamp over the image and this red text under the
            // headline.
            if (isClosed) {
                Spacer(Modifier.height(4.dp))
                Text(
                    text = stringResource(R.string.spot_details_permanently_closed),
                    color = Color.Red,
                    style = LtTheme.typography.textLink
                )
            }

            Spacer(Modifier.height(4.dp))
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The mark text loses its HTML in the same way as the headline. Its colour comes
                // from markColor through fromHex. Its weight of 1 fills the remaining width, so
                // the category is pushed to the end of the row.
                markText?.let {
                    Text(
                        text = Html.fromHtml(it, 0).toString(),
                        color = Color.fromHex(markColor),
                        modifier = Modifier.weight(1f, fill = true),
                        style = LtTheme.typography.mark
                    )
                }
                // Kotlin's uppercase() uses the invariant locale, so the category casing does not
                // depend on currentLocale.
                category?.let {
                    Text(
                        text = it.uppercase(),
                        color = LtTheme.colors.darkGrey,
                        style = LtTheme.typography.mark
                    )
                }
            }
        }
    }
}
