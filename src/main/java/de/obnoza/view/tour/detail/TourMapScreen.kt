/*
 * Shows a tour's spots on a full-screen Google map. TourMapScreen collects the view model's tour
 * and route-point flows, wraps the content in a scaffold with a toolbar, and shows a spinner, an
 * error text or the map, depending on that state. Map centers the camera on the first spot or on
 * the device location. It draws a numbered marker for each spot that has coordinates, a polyline
 * through the route points, and a bottom button that navigates back. createNumberedMarkerIcon
 * renders each marker's numbered disc into a bitmap.
 */
package de.obnoza.view.tour.detail

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.Polyline
import com.google.maps.android.compose.rememberCameraPositionState
import de.obnoza.R
import de.obnoza.obnoza.network.graphql.SingleTourDetailQuery
import de.obnoza.network.model.menu.MenuItem
import de.obnoza.ui.screen.Toolbar
import de.obnoza.ui.theme.foundation.LtTheme
import de.obnoza.util.LocationProvider
import de.obnoza.view.ticketmenu.item.TicketButtonItemView
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

/**
 * Koin builds the view model with arg parsed as an Int, so a non-numeric arg makes toInt throw a
 * NumberFormatException.
 */
@Composable
fun TourMapScreen(arg: String, navController: NavController, model: TourDetailViewModel = koinViewModel { parametersOf(arg.toInt()) }) {
    val productState by model.tour.collectAsState()
    val routePoints by model.routePoints.collectAsState()
    val listState = rememberLazyListState()
    TourDetailScreenWrapper(listState, onToolbarNavigationBack = {
        navController.navigateUp()
    }) { paddingValues ->
        when {
            // Loading is checked first, so the spinner shows even when a previous tour is still
            // present.
            productState.isLoading -> {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    CircularProgressIndicator(
                        color = LtTheme.colors.plasticPink
                    )
                }
            }
            // A finished load without a tour shows the generic error text.
            productState.tour == null -> {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = stringResource(R.string.common_unknown_error),
                        color = LtTheme.colors.dark,
                        style = LtTheme.typography.headline2,
                        textAlign = TextAlign.Center
                    )
                }
            }
            else -> {
                Column(
                    modifier = Modifier.fillMaxSize()
                ) {
                    // The previous branch rules out a null tour, which is why the non-null
                    // assertion is used here.
                    Map(productState.tour!!, routePoints, onBack = { navController.navigateUp() })
                }
            }
        }
    }
}

@Composable
private fun Map(tour: SingleTourDetailQuery.Tour, list: List<LatLng> = emptyList(), onBack: () -> Unit = {}) {
    // The injected location provider is only read as the camera fallback when the first spot has
    // no coordinate.
    val provider = koinInject<LocationProvider>()
    // The settings are remembered, so they are built once and kept across recompositions.
    val uiSettings by remember {
        mutableStateOf(
            MapUiSettings(
                compassEnabled = false,
                mapToolbarEnabled = false,
                zoomControlsEnabled = false
            )
        )
    }

    val properties by remember {
        mutableStateOf(
            MapProperties(
                maxZoomPreference = 20f,
                minZoomPreference = 5f
            )
        )
    }

    // Only the first spot is consulted. If it lacks coordinates, the camera falls back to the
    // device even when later spots have them.
    val coordinates = tour.fields?.spots?.firstOrNull()?.spot?.fields?.coordinates

    // Center on the first spot, or on the user's location if it has no coordinates
    val latitude: Double = coordinates?.latitude ?: provider.location.latitude
    // Latitude and longitude fall back independently. A first spot with only a latitude is
    // combined with the device longitude.
    val longitude: Double = coordinates?.longitude ?: provider.location.longitude

    val lng: LatLng = LatLng(latitude, longitude)
    // The initializer runs only when the camera state is first created, so later changes to lng do
    // not move the camera.
    val cameraPositionState = rememberCameraPositionState {
        this.position = CameraPosition.fromLatLngZoom(
            lng,
            13f
        )
    }

    Box(modifier = Modifier) {
        GoogleMap(
            modifier = Modifier.fillMaxSize(),
            cameraPositionState = cameraPositionState,
            properties = properties,
            uiSettings = uiSettings,
            onMapClick = { }
        ) {
            // The index counts every spot, skipped ones included, so marker numbers match list
            // positions. If the second spot lacks coordinates, the markers read 1 and 3.
            tour.fields?.spots?.forEachIndexed { index, spot ->
                val spotCoordinates = spot?.spot?.fields?.coordinates
                // A spot is left out when either coordinate is null.
                if (spotCoordinates?.latitude == null || spotCoordinates.longitude == null) return@forEachIndexed
                val markerState = MarkerState(
                    position = LatLng(
                        spot?.spot?.fields?.coordinates?.latitude ?: 0.0,
                        spot?.spot?.fields?.coordinates?.longitude ?: 0.0
                    )
                )
                // Spots without a name get an empty marker title.
                val title = spot?.spot?.name ?: ""
                Marker(
                    state = markerState,
                    title = title,
                    icon = createNumberedMarkerIcon((index + 1).toString())
                )
            }
            // The route is drawn from the view model's route points. An empty list draws nothing.
            Polyline(points = list)
        }

        // The dismiss button overlays the map at the bottom center, 32 dp above the edge.
        Box(modifier = Modifier.padding(bottom = 32.dp).align(Alignment.BottomCenter), contentAlignment = Alignment.Center) {
            TicketButtonItemView(MenuItem(name = stringResource(R.string.tour_dismiss_map_button)), onClick = onBack)
        }
    }
}

@Composable
private fun TourDetailScreenWrapper(lazyListState: LazyListState, onToolbarNavigationBack: () -> Unit, content: @Composable (PaddingValues) -> Unit) {
    // statusBarsPadding keeps the toolbar below the status bar. The body receives the scaffold's
    // padding values.
    Scaffold(
        modifier =
            Modifier
                .statusBarsPadding(),
        topBar = {
            Toolbar(
                lazyListState = lazyListState,
                onToolbarNavigationBack = onToolbarNavigationBack
            ) { }
        }
    ) {
        content(it)
    }
}

@Composable
fun createNumberedMarkerIcon(number: String): BitmapDescriptor {
    val width = 100
    val height = 100
    val bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bmp)

    // Draw circle
    val paintCircle = Paint().apply {
        color = LtTheme.colors.plasticPink.toArgb() // Set circle color
        isAntiAlias = true
    }
    // The radius is 50, so the circle is centered at (50, 50) and fills the whole bitmap.
    val radius = width / 2f
    canvas.drawCircle(radius, radius, radius, paintCircle)

    // Draw number in the center
    val paintText = Paint().apply {
        color = LtTheme.colors.white.toArgb() // Set text color
        textSize = 40f // Adjust text size
        isAntiAlias = true
        textAlign = Paint.Align.CENTER
    }
    val bounds = Rect()
    paintText.getTextBounds(number, 0, number.length, bounds)
    val x = radius
    // getTextBounds measures relative to the baseline, so the top is negative. With bounds from
    // -29 to 0, exactCenterY is -14.5, which puts the baseline at y = 64.5. The glyphs then span
    // 35.5 to 64.5, centered on 50.
    val y = radius - bounds.exactCenterY() // Adjust Y to vertically center the text

    canvas.drawText(number, x, y, paintText)

    // The finished bitmap is wrapped as the marker icon descriptor.
    return BitmapDescriptorFactory.fromBitmap(bmp)
}
