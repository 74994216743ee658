/*
 * Shows a plan's spots on a Google map as clustered markers, with a swipeable card pager along the
 * bottom. The list entries become map items for the clustering layer, but the pager pages over the
 * raw list entries, so the two can differ in count. State held in MyPlanSpotMapView tracks the
 * last tapped marker. Map taps and cluster taps clear it, and a second tap on the same marker
 * opens that spot's detail screen. Two private helpers draw the cluster badge and the single-spot
 * marker; the marker loads an SVG category icon through the injected image loader.
 */
package de.obnoza.view.myplan

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Place
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import coil.ImageLoader
import coil.compose.AsyncImage
import coil.decode.SvgDecoder
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.size.Size
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.clustering.Clustering
import com.google.maps.android.compose.rememberCameraPositionState
import de.obnoza.R
import de.obnoza.config.AppConfig
import de.obnoza.local.model.SpotData
import de.obnoza.ui.screen.BottomNavItem
import de.obnoza.ui.theme.foundation.LtTheme
import de.obnoza.ui.util.fromHex
import de.obnoza.util.LocationProvider
import de.obnoza.util.SpotItemMapper
import de.obnoza.view.myplan.views.MyPlanSpotCard
import de.obnoza.view.spot.hasSameOrigin
import de.obnoza.view.spot.model.SpotItem
import kotlinx.coroutines.launch
import org.koin.compose.koinInject
import org.koin.core.qualifier.named

/**
 * Entries that are neither SortedType nor UnsortedType, or whose wrapped item is null, get no
 * marker on the map. They still get a pager page, which passes a null spot to the card.
 */
@Composable
fun MyPlanSpotMapView(
    navController: NavController,
    allItems: List<MyPLanListType>,
    loader: ImageLoader = koinInject(named("ImageLoader")),  // Use the named ImageLoader
    provider: LocationProvider = koinInject()
) {
    var clickedSpot: SpotItem? by remember { mutableStateOf(null) }
    var spotClicked by remember { mutableStateOf(false) }
    // Holds the id, as a string, of the marker tapped last. onClusterItemClick compares against it
    // to tell a first tap from a repeated one.
    var lastClickedItemId: String? by remember { mutableStateOf(null) }
    val coroutineScope = rememberCoroutineScope()

    // Rebuilt on every recomposition from allItems, and mapNotNull drops entries that yield no
    // item. For example, three entries, one of which is an UnsortedType with a null unsortedItem,
    // give two markers.
    val spots: List<SpotItem> = allItems.mapNotNull {
        when (it) {
            is MyPLanListType.SortedType -> it.sortedItem?.let { sortedItem ->
                SpotItemMapper.mapSpotDataToSpotItem(sortedItem.spot)
            }

            is MyPLanListType.UnsortedType -> it.unsortedItem?.let { unsortedItem ->
                SpotItemMapper.mapSpotDataToSpotItem(unsortedItem.spot)
            }

            else -> null
        }
    }

    var settings by remember {
        mutableStateOf(
            MapUiSettings(
                compassEnabled = false,
                mapToolbarEnabled = false,
                zoomControlsEnabled = false
            )
        )
    }


    // Allows zooming across the 0.1 to 20 range.
    var properties by remember {
        mutableStateOf(
            MapProperties(
                minZoomPreference = 0.1f,
                maxZoomPreference = 20f
            )
        )
    }

    // Start the camera at the provider's current location
    val lng = LatLng(provider.location.latitude, provider.location.longitude)
    // The init block runs only when the state is first created, so the camera starts at the
    // provider's location and zoom 13. Later location changes do not move it.
    val cameraPositionState: CameraPositionState = rememberCameraPositionState {
        position = CameraPosition.fromLatLngZoom(lng, 13f)
    }

    Box(modifier = Modifier) {
        // Google Map Composable
        GoogleMap(
            modifier = Modifier.fillMaxSize(),
            cameraPositionState = cameraPositionState,
            properties = properties,
            uiSettings = settings,
            onMapClick = {
                spotClicked = false
                lastClickedItemId = null
            }
        ) {
            // Both click handlers return true, which consumes the tap, so the map's default marker
            // behavior does not run as well.
            Clustering(
                items = spots,
                onClusterClick = { cluster ->
                    coroutineScope.launch {
                        // Zoom into the clicked cluster and reset the spot selection
                        cameraPositionState.animate(
                            CameraUpdateFactory.newLatLngZoom(
                                cluster.position,
                                cameraPositionState.position.zoom + 2f
                            )
                        )
                        // These resets run after animate returns, so the selection is cleared once
                        // the zoom has finished. For example, a cluster tapped at zoom 13 animates
                        // to zoom 15 and then clears the selection, and the next marker tap only
                        // centers again.
                        spotClicked = false
                        clickedSpot = null
                        lastClickedItemId = null
                    }
                    return@Clustering true
                },
                onClusterItemClick = { item ->
                    coroutineScope.launch {
                        // First click centers the spot, a second click on the same spot opens its details
                        val itemId = item.id.toString()
                        // animate suspends until the camera has moved, so on a repeated tap the
                        // navigation starts only after the spot is centered.
                        cameraPositionState.animate(CameraUpdateFactory.newLatLng(item.position))
                        // The check reads the id from before this tap. Tapping spot 7 once stores
                        // "7", and tapping it again navigates. Tapping spot 8, the map or a
                        // cluster in between replaces or clears the stored id, so the next tap on
                        // 7 only centers it.
                        if (lastClickedItemId == itemId) {
                            navController.navigate(BottomNavItem.SpotDetail.createRoute(itemId))
                        }
                        // The id stays set after navigating, so a further tap on the same spot
                        // navigates again.
                        lastClickedItemId = itemId
                        spotClicked = true
                        clickedSpot = item
                    }
                    return@Clustering true
                },
                clusterContent = { cluster ->
                    CircleWithAlphaBorder(cluster.size.toString())
                },
                clusterItemContent = { item ->
                    CircleWithAlphaBorder(item, loader)
                }
            )
        }

        // The page count is read through the lambda from allItems.size, so it includes entries
        // that have no marker.
        val pagerState = rememberPagerState(pageCount = { allItems.size })

        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 20.dp),
            contentPadding = PaddingValues(horizontal = 20.dp)
        ) { page ->
            val item = allItems[page]
            // Unwraps the same two variants the marker list uses. Any other variant gives the card
            // a null spot.
            val spotData = if (item is MyPLanListType.SortedType) {
                item.sortedItem
            } else if (item is MyPLanListType.UnsortedType) {
                item.unsortedItem
            } else null

            MyPlanSpotCard(
                spot = spotData,
                showDivider = false,
                onSpotClick = { tourId, spotType ->
                    navController.navigate(
                        if (spotType?.type == SpotData.SpotType.TOUR.type) {
                            // Tours open the tour detail route, with 0 used when the card reports
                            // no id.
                            BottomNavItem.TourDetail.createRoute(tourId ?: 0)
                        } else {
                            // Every other spot type opens the spot detail route with the id turned
                            // into a string, the same route a repeated marker tap uses.
                            BottomNavItem.SpotDetail.createRoute(tourId.toString())
                        }
                    )
                },
                onCheckedChange = { _, _ -> }
            )
        }
    }
}

/**
 * Cluster badge: a 40dp circle of the theme blue at half alpha forms a ring around a 32dp solid
 * blue circle, and the text sits centered in both.
 */
@Composable
private fun CircleWithAlphaBorder(char: String) {
    // Outer circle with 50% alpha
    Box(
        modifier = Modifier
            .size(40.dp)
            .background(LtTheme.colors.blue.copy(alpha = 0.5f), shape = CircleShape),
        contentAlignment = Alignment.Center
    ) {
    // Inner circle
    Box(
        modifier = Modifier
            .size(32.dp)
            .background(LtTheme.colors.blue, shape = CircleShape),
        contentAlignment = Alignment.Center
    ) {
        // Receives the cluster size as a string, so a cluster of 12 spots reads "12".
        Text(
            text = char,
            color = LtTheme.colors.white,
            style = LtTheme.typography.mark
        )
    }
    }
}

/**
 * Marker for a single spot: a 32dp circle filled with the spot's colour, showing the category SVG
 * when an icon is set and the default place icon when it is not.
 */
@Composable
private fun CircleWithAlphaBorder(item: SpotItem, loader: ImageLoader) {
    val config: AppConfig = koinInject()
    val context = LocalContext.current
    val density = LocalDensity.current
    // Pixel size for decoding the SVG. At a density of 2.0 this gives 48 pixels, and toInt
    // truncates any fraction.
    val iconSize = with(density) { 24.dp.toPx() } // Convert 24.dp to pixels

    val imageBaseUrl = stringResource(R.string.image_url)
    val imageUrl = item.categoryIcon.let { icon ->
        if (icon?.startsWith("http") == true) {
            icon
        } else {
            // Relative icon path, prefixed with the image base URL
            "${imageBaseUrl}${icon ?: ""}"
        }
    }

    Box(
        modifier = Modifier
            .size(32.dp)
            .background(Color.fromHex(item.colorValue), shape = CircleShape),
        contentAlignment = Alignment.Center
    ) {
        // The check uses the raw categoryIcon rather than imageUrl, because imageUrl always
        // contains at least the base URL.
        if (!item.categoryIcon.isNullOrEmpty()) {
            // SVG Icon
            AsyncImage(
                model = remember(imageUrl) {
                    // The request is remembered per imageUrl and rebuilt only when the URL
                    // changes. Placeholder, error and fallback all use the same drawable, so the
                    // marker shows a spot icon while loading or when loading fails. The request
                    // enables network, disk and memory caching, and the white tint makes the
                    // decoded SVG a single white shape on the coloured circle.
                    ImageRequest.Builder(context)
                        .decoderFactory(SvgDecoder.Factory())
                        .apply {
                            // Relative icons are joined to the base URL, so only other hosts go
                            // without the credentials.
                            if (hasSameOrigin(imageUrl, imageBaseUrl)) {
                                // Sends the configured credentials with the Basic scheme, and only
                                // when hasSameOrigin reports that imageUrl matches the base URL's
                                // origin.
                                addHeader("Authorization", "Basic ${config.apiBaseCredentials}")
                            }
                        }
                        .data(imageUrl)
                        .size(Size(iconSize.toInt(), iconSize.toInt()))
                        .placeholder(R.drawable.ic_spot) // Placeholder during loading
                        .error(R.drawable.ic_spot)       // Fallback if image fails
                        .fallback(R.drawable.ic_spot)      // Fallback if no image is found
                        .crossfade(true)
                        .networkCachePolicy(CachePolicy.ENABLED)
                        .diskCachePolicy(CachePolicy.ENABLED)
                        .memoryCachePolicy(CachePolicy.ENABLED)
                        .build()
                },
                imageLoader = loader,
                contentDescription = null,
                colorFilter = ColorFilter.tint(LtTheme.colors.white)
            )
        } else {
            // Default Icon
            Icon(
                imageVector = Icons.Default.Place,
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = LtTheme.colors.white
            )
        }
    }
}
