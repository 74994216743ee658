/*
 * Renders a menu item as a clickable 120dp-tall tile, without a ripple, showing a remote image
 * loaded through a Koin-provided Coil loader. All three composables follow the same path: the
 * outer Column measures itself into remembered state, and that size becomes the pixel size of the
 * image request. Each request sends a Basic Authorization header built from the app config and is
 * cached in network, disk and memory. They differ only in the fallback drawable, the content scale
 * and whether the item's name is drawn centred over the image.
 */
package de.obnoza.view.ticketmenu.item

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.ImageLoader
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.size.Size
import coil.transform.RoundedCornersTransformation
import de.obnoza.R
import de.obnoza.config.AppConfig
import de.obnoza.network.model.menu.MenuItem
import de.obnoza.ui.theme.foundation.LtTheme
import de.obnoza.ui.util.noRippleClickable
import org.koin.compose.koinInject
import org.koin.core.qualifier.named

/**
 * Full-width image variant: the image fills the tile's width, may be cropped vertically, and the
 * name is overlaid on it.
 */
@Composable
fun TicketImageItemView(
    element: MenuItem,
    onClick: () -> Unit
) {
    // Resolves the loader registered in Koin under the name "ImageLoader", so requests share that
    // loader rather than the default one.
    val imgLoader: ImageLoader = koinInject(qualifier = named("ImageLoader"))
    val appConfig: AppConfig = koinInject()

    // Measured size of the item, used as the requested image size
    val imgWidth = remember {
        // Starts at 1x1 because no layout has happened yet. The first composition therefore asks
        // Coil for a 1x1 image. After onGloballyPositioned writes the real size, reading the state
        // triggers recomposition and a new request.
        mutableStateOf(IntSize(1, 1))
    }

    // onGloballyPositioned reports the Column's size in pixels after layout. For example, a column
    // laid out at 1080x315 px updates the state to 1080x315, and the next request uses exactly
    // that size.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .noRippleClickable { onClick() }
            .onGloballyPositioned { layoutCoordinates ->
                imgWidth.value = layoutCoordinates.size
            },
    ) {
        Box(contentAlignment = Alignment.TopStart) {
            // The fixed 120dp height bounds the image area. The AsyncImage fills it and the Text
            // is centred within it.
            Box(modifier = Modifier
                .fillMaxWidth()
                .height(120.dp),
                contentAlignment = Alignment.TopStart) {
                val ctx = LocalContext.current
                // The request is rebuilt on every recomposition of this block, since it is not
                // remembered. The Authorization value is "Basic " followed by apiBaseCredentials
                // exactly as the config supplies it. If loading fails, userspot_no_image is shown
                // instead. The corner radius of 28 is in pixels, so the visible rounding depends
                // on screen density.
                val imageRequest: ImageRequest = ImageRequest.Builder(ctx)
                    .data(element.imageUrl)
                    .addHeader("Authorization", "Basic " + appConfig.apiBaseCredentials)
                    .error(R.drawable.userspot_no_image)
                    .size(Size(imgWidth.value.width, imgWidth.value.height))
                    .transformations(RoundedCornersTransformation(28f))
                    .networkCachePolicy(CachePolicy.ENABLED)
                    .diskCachePolicy(CachePolicy.ENABLED)
                    .memoryCachePolicy(CachePolicy.ENABLED)
                    .build()
                // contentDescription is null, so accessibility services skip the image and read
                // only the overlaid name.
                AsyncImage(
                    model = imageRequest,
                    contentDescription = null,
                    imageLoader = imgLoader,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.FillWidth
                )
                // A null name becomes an empty string, so the overlay is still laid out, just with
                // no text.
                Text(
                    text = element.name.orEmpty(),
                    modifier = Modifier.align(Alignment.Center).padding(horizontal = 6.dp),
                    color = LtTheme.colors.white,
                    textAlign = TextAlign.Center,
                    style = LtTheme.typography.menuTeaser
                )
            }

        }
    }
}

/**
 * Image-only variant: no text overlay, ContentScale.Fit keeps the whole image visible, and
 * login_background is the error fallback.
 */
@Composable
fun TicketSmallImageItemView(
    element: MenuItem,
    onClick: () -> Unit
) {
    val imgLoader: ImageLoader = koinInject(qualifier = named("ImageLoader"))
    val appConfig: AppConfig = koinInject()

    // Measured size of the item, used as the requested image size
    val imgWidth = remember {
        // Same 1x1 start value as above, so the first request is also a 1x1 image until layout has
        // run.
        mutableStateOf(IntSize(1, 1))
    }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .noRippleClickable { onClick() }
            .onGloballyPositioned { layoutCoordinates ->
                imgWidth.value = layoutCoordinates.size
            },
    ) {
        Box(contentAlignment = Alignment.TopStart) {
            Box(modifier = Modifier
                .fillMaxWidth()
                .height(120.dp),
                contentAlignment = Alignment.TopStart) {
                val ctx = LocalContext.current
                // Identical to the first request except for the error drawable.
                val imageRequest: ImageRequest = ImageRequest.Builder(ctx)
                    .data(element.imageUrl)
                    .addHeader("Authorization", "Basic " + appConfig.apiBaseCredentials)
                    .error(R.drawable.login_background)
                    .size(Size(imgWidth.value.width, imgWidth.value.height))
                    .transformations(RoundedCornersTransformation(28f))
                    .networkCachePolicy(CachePolicy.ENABLED)
                    .diskCachePolicy(CachePolicy.ENABLED)
                    .memoryCachePolicy(CachePolicy.ENABLED)
                    .build()
                // Fit scales the image to lie fully inside the 120dp box, which can leave empty
                // bands at the sides or top and bottom.
                AsyncImage(
                    model = imageRequest,
                    contentDescription = null,
                    imageLoader = imgLoader,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Fit
                )
            }
        }
    }
}

/**
 * Combines the Fit-scaled image and login_background fallback of the small variant with the
 * centred name overlay of the full-width variant.
 */
@Composable
fun TicketSmallImageTextItemView(
    element: MenuItem,
    onClick: () -> Unit
) {
    val imgLoader: ImageLoader = koinInject(qualifier = named("ImageLoader"))
    val appConfig: AppConfig = koinInject()

    // Measured size of the item, used as the requested image size
    val imgWidth = remember {
        mutableStateOf(IntSize(1, 1))
    }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .noRippleClickable { onClick() }
            .onGloballyPositioned { layoutCoordinates ->
                imgWidth.value = layoutCoordinates.size
            },
    ) {
        Box(contentAlignment = Alignment.TopStart) {
            Box(modifier = Modifier
                .fillMaxWidth()
                .height(120.dp),
                contentAlignment = Alignment.TopStart) {
                val ctx = LocalContext.current
                // Same request shape as the other two, so any change to headers or caching must be
                // repeated in all three functions.
                val imageRequest: ImageRequest = ImageRequest.Builder(ctx)
                    .data(element.imageUrl)
                    .addHeader("Authorization", "Basic " + appConfig.apiBaseCredentials)
                    .error(R.drawable.login_background)
                    .size(Size(imgWidth.value.width, imgWidth.value.height))
                    .transformations(RoundedCornersTransformation(28f))
                    .networkCachePolicy(CachePolicy.ENABLED)
                    .diskCachePolicy(CachePolicy.ENABLED)
                    .memoryCachePolicy(CachePolicy.ENABLED)
                    .build()
                AsyncImage(
                    model = imageRequest,
                    contentDescription = null,
                    imageLoader = imgLoader,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Fit
                )
                // White text drawn over a Fit-scaled image may fall on an empty band of the box
                // rather than on the image.
                Text(
                    text = element.name.orEmpty(),
                    modifier = Modifier.align(Alignment.Center).padding(horizontal = 6.dp),
                    color = LtTheme.colors.white,
                    textAlign = TextAlign.Center,
                    style = LtTheme.typography.menuTeaser
                )
            }
        }
    }
}
