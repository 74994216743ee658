/*
 * Shows spots as markers on a map and reloads them from the view model whenever the camera
 * settles. The view model's state flow drives the marker list, the loading overlay and the
 * register dialog. Each camera stop sends the camera target and a radius to stationsWithin on the
 * IO dispatcher, and the new list comes back through the collected state. Tapping a marker records
 * a tracking event and opens a bottom card; tapping the card navigates to the spot's detail route.
 * The image helpers further down build Coil requests for category icons and pager thumbnails.
 */
package de.obnoza.view.spot

import android.net.Uri
import android.text.Html
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Place
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import coil.ImageLoader
import coil.compose.AsyncImage
import coil.decode.SvgDecoder
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.size.Size
import coil.transform.RoundedCornersTransformation
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.SphericalUtil
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.MarkerComposable
import com.google.maps.android.compose.MarkerState
import de.obnoza.R
import de.obnoza.config.AppConfig
import de.obnoza.network.util.EnvironmentProvider
import de.obnoza.tracking.TrackingAnalytics
import de.obnoza.tracking.TrackingEvent
import de.obnoza.ui.common.RegisterDialog
import de.obnoza.ui.screen.BottomNavItem
import de.obnoza.ui.theme.foundation.LtTheme
import de.obnoza.ui.util.fromHex
import de.obnoza.util.LocationProvider
import de.obnoza.view.spot.model.SpotItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.compose.koinInject
import org.koin.core.qualifier.named
import java.util.Locale

/**
 * Dependencies left unset are pulled from Koin: the ImageLoader under the "ImageLoader" qualifier
 * and the default LocationProvider. Every other piece of screen state is held in remember blocks,
 * so it is lost when the composable leaves the composition.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SpotScreenMap(
    navController: NavController,
    viewModel: SpotViewModel,
    trackingAnalytics: TrackingAnalytics,
    imageLoader: ImageLoader = koinInject(qualifier = named("ImageLoader")),
    locationProvider: LocationProvider = koinInject()
) {
    // Collecting the state recomposes the whole screen on each emission, which re-evaluates the
    // marker loop against the new list.
    val state by viewModel.data.collectAsState()
    val coroutineScope = rememberCoroutineScope()
    // The settings are created once and never changed, so compass, map toolbar and zoom buttons
    // stay off for the screen's lifetime.
    val uiSettings by remember {
        mutableStateOf(
            MapUiSettings(
                compassEnabled = false,
                mapToolbarEnabled = false,
                zoomControlsEnabled = false
            )
        )
    }
    // Zoom is clamped to the range 0.1 to 20.
    val mapProperties by remember {
        mutableStateOf(MapProperties(maxZoomPreference = 20f, minZoomPreference = 0.1f))
    }

    // Seeded from the provider during the first composition, so the first frame already has a
    // position to centre on.
    var location by remember {
        mutableStateOf(
            LatLng(locationProvider.location.latitude, locationProvider.location.longitude)
        )
    }
    LaunchedEffect(Unit) {
        // re-read the current location once the screen is shown
        location = LatLng(locationProvider.location.latitude, locationProvider.location.longitude)
    }

    // The initializer runs only when nothing was saved, and it reads location just once. The
    // camera therefore starts at zoom 13 over the first location read. After recreation it starts
    // at the saved position, and later changes to location do not move it.
    val cameraPositionState = rememberSaveable(saver = CameraPositionState.Saver) {
        CameraPositionState().apply {
            position = CameraPosition.fromLatLngZoom(location, 13f)
        }
    }

    // The login and cancel callbacks both call hideDialog, so the dialog closes either way. On
    // login, navigation happens before the dialog is hidden.
    if (state.showRegisterDialog)
        RegisterDialog(onLogin = {
            navController.navigate(BottomNavItem.Login.route)
            viewModel.hideDialog()
        }, onCancel = {
            viewModel.hideDialog()
        })

    // Starts at 0, so the first stop of the camera always passes the 500 ms check.
    val lastRefreshTime = remember { mutableLongStateOf(0L) }

    // loads the markers around the current camera target
    val refreshMarkers: () -> Unit = {
        val cameraCenter = cameraPositionState.position.target
        val topCenter = cameraPositionState.projection?.visibleRegion?.farLeft ?: cameraCenter
        val radius = SphericalUtil.computeDistanceBetween(topCenter, cameraCenter)
        coroutineScope.launch(Dispatchers.IO) {
            // Runs off the main thread; stationsWithin is expected to publish its result through
            // viewModel.data.
            viewModel.stationsWithin(cameraCenter.latitude, cameraCenter.longitude, radius)
        }
    }

    // reload the markers when the camera stops moving, at most every 500 ms
    LaunchedEffect(cameraPositionState.isMoving) {
        // The effect restarts each time isMoving flips, so it runs once when movement starts and
        // once when it stops. Only the stopped case loads markers.
        if (cameraPositionState.isMoving.not()) {
            val currentTime = System.currentTimeMillis()
            // Two stops within 500 ms load once. For example, stops at 10000 and 10300 ms send one
            // request, and a stop at 10600 ms sends another.
            if (currentTime - lastRefreshTime.longValue > 500) {
                lastRefreshTime.longValue = currentTime
                val cameraCenter = cameraPositionState.position.target
                // farLeft is the top-left corner of the visible region, so the radius is the
                // distance from the centre to that corner in metres. Before the map has a
                // projection, the centre itself is used and the radius is 0.
                val topCenter = cameraPositionState.projection?.visibleRegion?.farLeft ?: cameraCenter
                val radius = SphericalUtil.computeDistanceBetween(topCenter, cameraCenter)
                coroutineScope.launch(Dispatchers.IO) {
                    viewModel.stationsWithin(cameraCenter.latitude, cameraCenter.longitude, radius)
                }
            }
        }
    }

    Box {
        // selectedItem holds the last tapped spot. isCardVisible alone decides whether the card
        // shows, so a map tap can hide the card without clearing the spot.
        val selectedItem = remember { mutableStateOf<SpotItem?>(null) }
        val isCardVisible = remember { mutableStateOf(false) }
        // selectedLabel is written on marker and map clicks but not read anywhere else in this
        // composable.
        val selectedLabel = remember { mutableStateOf<String?>(null) }

        // onMapLoaded runs refreshMarkers, which skips the 500 ms throttle and does not update
        // lastRefreshTime.
        GoogleMap(
            modifier = Modifier.fillMaxSize(),
            cameraPositionState = cameraPositionState,
            properties = mapProperties,
            uiSettings = uiSettings,
            onMapClick = {
                isCardVisible.value = false
                selectedLabel.value = null
            },
            onMapLoaded = refreshMarkers
        ) {
            for (item in state.list) {
                // The item is passed as the marker's key, so its bitmap is redrawn from
                // CircleWithAlphaBorder when the item changes. A spot with no coordinates is
                // placed at 0.0, 0.0. The click handler returns true, which consumes the tap so
                // the map does not apply its default marker handling.
                MarkerComposable(
                    item,
                    state = MarkerState(position = LatLng(item.coordinatesData?.lat ?: 0.0, item.coordinatesData?.lng ?: 0.0)),
                    title = item.name,
                    onClick = {
                        trackingAnalytics.track(TrackingEvent(
                            "view_item_list",
                            bundleOf(
                                "items" to bundleOf(
                                    "id" to item.id,
                                    "location_id" to item.coordinatesData?.placeId,
                                    "latitude" to item.coordinatesData?.lat,
                                    "longitude" to item.coordinatesData?.lng
                                )
                            )
                        ))
                        selectedItem.value = item
                        isCardVisible.value = true
                        selectedLabel.value = item.name
                        true
                    },
                    onInfoWindowClick = {
                        navController.navigate(
                            BottomNavItem.SpotDetail.createRoute(item.id?.toString() ?: "")
                        )
                    }
                ) {
                    // The marker icon is this composable drawn to a bitmap, so it shows only what
                    // is loaded at the moment it is captured.
                    CircleWithAlphaBorder(item, imageLoader)
                }
            }
        }

        // label holds the card's title and label2 its subtitle. Both start empty and keep their
        // last text when the card is hidden.
        val label = remember { mutableStateOf("") }
        val label2 = remember { mutableStateOf("") }

        // Runs again only when a different item is selected. Html.fromHtml removes markup and
        // resolves entities, so "A &amp; B" becomes "A & B". The description is also uppercased. A
        // null name or description gives an empty string.
        LaunchedEffect(selectedItem.value) {
            selectedItem.value?.let { item ->
                label.value = item.name?.let {
                    Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY).toString()
                } ?: ""
                label2.value = item.description?.let {
                    Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY).toString().uppercase()
                } ?: ""
            }
        }

        // Both conditions must hold. A map tap sets isCardVisible to false, and the card animates
        // out while selectedItem keeps its value.
        AnimatedVisibility(
            visible = isCardVisible.value && selectedItem.value != null,
            modifier = Modifier.align(Alignment.BottomCenter)
        ) {
            // Read inside the animated content, so the card shows whichever spot is selected when
            // it recomposes. If the id is null, the detail route is built from an empty string.
            val spot = selectedItem.value
            Card(
                onClick = {
                    navController.navigate(BottomNavItem.SpotDetail.createRoute(spot?.id?.toString() ?: ""))
                },
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth(),
            ) {
                Row(
                    modifier = Modifier.padding(16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The same icon as the marker, drawn live here rather than captured into a
                    // bitmap.
                    spot?.let { CircleWithAlphaBorder(it, imageLoader) }
                    Column(
                        modifier = Modifier.padding(start = 16.dp)
                    ) {
                        Text(
                            label.value
                        )
                        Text(
                            label2.value
                        )
                    }
                }
            }
        }

        // A centred card with a spinner is shown while the state reports loading, drawn on top of
        // the map and the spot card.
        if (state.isLoading)
            Card(
                modifier = Modifier.align(Alignment.Center),
                shape = RoundedCornerShape(20.dp),
            ) {
                CircularProgressIndicator()
            }
    }
}

/**
 * Draws a 32 dp circle filled with the spot's colour. Inside it goes either a white place icon or
 * the category icon loaded by Coil, tinted white.
 */
@Composable
private fun CircleWithAlphaBorder(item: SpotItem, imageLoader: ImageLoader) {
    val appConfig = koinInject<AppConfig>()
    val context = LocalContext.current
    val density = LocalDensity.current
    val imageBaseUrl = stringResource(R.string.image_url)
    // Only a prefix check: any icon value starting with "http", including "https", counts as
    // absolute.
    val isAbsoluteIcon = item.categoryIcon?.startsWith("http") == true
    // A relative icon is appended to the image_url string resource; a null icon appends nothing.
    val imageUrl =
        if (isAbsoluteIcon) item.categoryIcon else imageBaseUrl + (item.categoryIcon
            ?: "")
    // Relative icons always carry credentials. Absolute ones carry them only when hasSameOrigin
    // matches them to the base URL's scheme, host and port.
    val sendCredentials = !isAbsoluteIcon || hasSameOrigin(imageUrl, imageBaseUrl)
    Box(
        modifier = Modifier
            .size(32.dp)
            .background(color = Color.fromHex(item.colorValue), shape = CircleShape),
        contentAlignment = Alignment.Center
    ) {
        // Null and empty icons both take this branch, so no request is built for them.
        if (item.categoryIcon.isNullOrEmpty())
            Icon(
                Icons.Default.Place,
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = LtTheme.colors.white
            )
        else AsyncImage(
            model = remember(imageUrl, sendCredentials) {
                // The request is rebuilt only when the URL or the credential decision changes. Its
                // target size is 24 dp in pixels, cut to an integer: at density 2.0 that is 48 by
                // 48. The same drawable covers placeholder, error and null data.
                ImageRequest.Builder(context)
                    .decoderFactory(SvgDecoder.Factory())
                    .apply {
                        // The header is only added to URLs that passed the origin check above.
                        if (sendCredentials)
                            addHeader("Authorization", "Basic ${appConfig.apiBaseCredentials}")
                    }
                    .data(imageUrl)
                    .size(Size(with(density) { 24.dp.toPx() }.toInt(), with(density) { 24.dp.toPx() }.toInt()))
                    .placeholder(R.drawable.ic_spot)
                    .error(R.drawable.ic_spot)
                    .fallback(R.drawable.ic_spot)
                    .crossfade(true)
                    .networkCachePolicy(CachePolicy.ENABLED)
                    .diskCachePolicy(CachePolicy.ENABLED)
                    .memoryCachePolicy(CachePolicy.ENABLED)
                    .build()
            },
            contentDescription = null,
            imageLoader = imageLoader,
            colorFilter = ColorFilter.tint(LtTheme.colors.white)
        )
    }
}

/**
 * Used to decide whether an absolute icon URL may carry the Authorization header.
 */
internal fun hasSameOrigin(url: String?, base: String): Boolean {
    // A null URL never matches, so no credentials are sent.
    if (url == null) return false
    val target = Uri.parse(url)
    val origin = Uri.parse(base)
    return target.scheme != null && target.scheme.equals(origin.scheme, ignoreCase = true) &&
        target.host != null && target.host.equals(origin.host, ignoreCase = true) &&
        target.port == origin.port
}

/**
 * Emits two sibling boxes with no wrapping parent: a 40 dp blue halo at half opacity, then a 32 dp
 * solid blue circle holding the label in white. They only overlap when the caller places them
 * inside a Box.
 */
@Composable
private fun CircleWithAlphaBorder(label: String) {
    Box(
        modifier = Modifier
            .size(40.dp)
            .background(
                color = LtTheme.colors.blue.copy(alpha = 0.5f),
                shape = CircleShape
            )
    )
    Box(
        modifier = Modifier
            .size(32.dp)
            .background(
                color = LtTheme.colors.blue,
                shape = CircleShape
            ),
        contentAlignment = Alignment.Center
    ) {
        Text(
            label,
            color = LtTheme.colors.white,
            style = LtTheme.typography.mark
        )
    }
}

/**
 * Draws a spot thumbnail. It loads the image from a language-specific base URL, shows a drawable
 * when there is no URL, and when closed is true lays a faded stamp on top.
 */
@Composable
fun SpotPagerItemImage(imgUrl: String?, imageLoader: ImageLoader, closed: Boolean) {
    val environmentProvider = koinInject<EnvironmentProvider>()
    // The app-level locale list set through AppCompatDelegate wins. If it is empty, the first
    // entry is null and the system default locale is used.
    val currentLocale =
        AppCompatDelegate.getApplicationLocales()[0] ?: Locale.getDefault()
    val context = LocalContext.current
    // Keyed on the URL and language code, so switching the app language builds a request against
    // that language's base URL.
    val request = remember(imgUrl, currentLocale.language) {
        var request: ImageRequest? = null
        // For a null or empty imgUrl no request is built, and the request stays null.
        if (imgUrl?.isNotEmpty() == true)
            request = ImageRequest
                .Builder(context)
                .data(environmentProvider.getImageUrl(currentLocale.language) + imgUrl)
                .error(R.drawable.login_background)
                .size(240, 184)
                .networkCachePolicy(CachePolicy.ENABLED)
                .diskCachePolicy(CachePolicy.ENABLED)
                .memoryCachePolicy(CachePolicy.ENABLED)
                .transformations(RoundedCornersTransformation(28f)).build()
        request
    }
    Box(
        modifier = Modifier,
        contentAlignment = Alignment.TopStart
    ) {
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart
        ) {
            // The request is decoded to 240 by 184 pixels with 28-pixel corners, then fitted into
            // 120 by 92 dp. Without a URL, the drawable is clipped to 14 dp corners at 98 by 72
            // dp, so the two cases differ in size.
            if (imgUrl?.isNotEmpty() == true && request != null) {
                AsyncImage(
                    model = request,
                    contentDescription = null,
                    imageLoader = imageLoader,
                    modifier = Modifier.size(120.dp, 92.dp),
                    contentScale = ContentScale.Fit
                )
            } else
                Image(
                    painter = painterResource(id = R.drawable.login_background),
                    contentDescription = "",
                    modifier = Modifier
                        .clip(RoundedCornerShape(14.dp))
                        .size(height = 72.dp, width = 98.dp),
                    contentScale = ContentScale.FillWidth
                )

            // semi-transparent overlay with a stamp for closed spots
            if (closed)
                // matchParentSize gives the overlay the size of whichever image was drawn. It is
                // white at 0.6 alpha, and the alpha also applies to the 60 dp stamp centred inside
                // it.
                Box(
                    modifier = Modifier
                        .alpha(0.6f)
                        .background(Color.White)
                        .matchParentSize(),
                    contentAlignment = Alignment.TopStart
                ) {
                    Image(
                        imageVector = ImageVector.vectorResource(id = R.drawable.closed_stamp),
                        contentDescription = null,
                        modifier = Modifier
                            .size(60.dp)
                            .align(Alignment.Center)
                    )
                }
        }
    }
}
