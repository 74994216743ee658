/*
 * Renders the detail screen for one spot: a scrolling column with its type row, decoded name,
 * address, district tag, a navigation button, a small non-zoomable map with a marker, and any
 * public transportation stations with their line badges. All of it reads from a single
 * SpotDetailItem. The same coordinates feed the camera, the marker and the navigation intent, and
 * null coordinates fall back to 0.0 in all three places. getColor supplies the badge background
 * for each line label.
 */
package de.obnoza.view.spot.detail.view

import android.text.Html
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
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.rememberCameraPositionState
import com.google.maps.android.compose.rememberMarkerState
import de.obnoza.R
import de.obnoza.ui.theme.foundation.LtTheme
import de.obnoza.ui.util.ignoreHorizontalPadding
import de.obnoza.util.MapProvider
import de.obnoza.view.spot.detail.model.SpotDetailItem
import de.obnoza.view.spot.detail.view.util.TypeRow

@Composable
fun SpotDetailMapView(spotData: SpotDetailItem) {
    // Captured during composition because the click lambda below runs outside composition and
    // cannot read CompositionLocals itself.
    val context = LocalContext.current
    // The initializer runs only when the state is first created, at zoom 17. If the same
    // composable later receives a spot with other coordinates, the camera stays where it was.
    val cameraPositionState = rememberCameraPositionState {
        position = CameraPosition.fromLatLngZoom(
            LatLng(
                spotData.spot.coordinates?.lat ?: 0.0,
                spotData.spot.coordinates?.lng ?: 0.0
            ), 17f
        )
    }

    Column(modifier = Modifier) {
        // weight(1f) makes this column take the height left in the outer column. verticalScroll
        // then lets content taller than that scroll instead of being cut off.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(16.dp)
                .verticalScroll(rememberScrollState())
        ) {
            TypeRow(item = spotData)

            Spacer(modifier = Modifier.height(8.dp))
            // Html.fromHtml turns markup and entities in the name into styled text, and toString
            // keeps only the characters. For example, "A &amp; B" is shown as "A & B". A null name
            // gives an empty headline.
            Text(
                text = Html.fromHtml(
                    spotData.spot.name ?: "",
                    Html.FROM_HTML_MODE_LEGACY
                ).toString(),
                style = LtTheme.typography.headline3,
                color = LtTheme.colors.dark
            )

            Spacer(modifier = Modifier.height(8.dp))
            // The address line is omitted entirely when it is null, unlike the city line below.
            spotData.spot.address?.let {
                Text(
                    text = it,
                    style = LtTheme.typography.copy,
                    color = LtTheme.colors.dark
                )
            }

            // Always shown. A null city, state or zip is interpolated by Kotlin as the literal
            // text "null".
            Text(
                text = "${spotData.spot.city}, ${spotData.spot.state} ${spotData.spot.zip}",
                style = LtTheme.typography.copy,
                color = LtTheme.colors.dark
            )

            Spacer(modifier = Modifier.height(8.dp))
            // clip comes before background so the grey fill takes the 3dp rounded shape. The
            // padding sits on the inner Text so the fill extends around the label.
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(3.dp))
                    .background(LtTheme.colors.grey)
            ) {
                Text(
                    text = spotData.districtName,
                    modifier = Modifier.padding(
                        horizontal = 8.dp,
                        vertical = 2.dp
                    ),
                    style = LtTheme.typography.copy,
                    color = LtTheme.colors.darkGrey
                )
            }

            Spacer(modifier = Modifier.height(16.dp))
            // Modifier order matters here: clip, then background, gives a rounded pill. Because
            // clickable comes after padding, it applies to the padded content area.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                modifier = Modifier
                    .clip(shape = RoundedCornerShape(20.dp))
                    .background(LtTheme.colors.boyzone)
                    .padding(4.dp)
                    .clickable {
                        // Passes the same 0.0 fallbacks as the camera, so a spot without
                        // coordinates opens the map at 0,0.
                        MapProvider.openMapIntent(
                            context,
                            spotData.spot.coordinates?.lat
                                ?: 0.0,
                            spotData.spot.coordinates?.lng
                                ?: 0.0
                        )
                    }
            ) {
                Text(
                    text = stringResource(id = R.string.spot_details_directions_start_navigation),
                    style = LtTheme.typography.copy,
                    color = LtTheme.colors.white
                )
                // contentDescription is null because the adjacent text already labels the button.
                Image(
                    ImageVector.vectorResource(id = R.drawable.ic_position),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(LtTheme.colors.white)
                )
            }

            Spacer(modifier = Modifier.height(16.dp))
            // Zoom controls, zoom gestures and the compass are disabled. The other MapUiSettings
            // keep their library defaults, so panning is still possible.
            GoogleMap(
                modifier = Modifier
                    .ignoreHorizontalPadding(16.dp)
                    .fillMaxWidth()
                    .height(240.dp),
                cameraPositionState = cameraPositionState,
                uiSettings = MapUiSettings(
                    zoomControlsEnabled = false,
                    zoomGesturesEnabled = false,
                    compassEnabled = false
                ),
            ) {
                // Like the camera state, the marker position is remembered from the first
                // composition and is not updated from later coordinate changes.
                val midPointMarker = rememberMarkerState(
                    position =
                    LatLng(
                        spotData.spot.coordinates?.lat ?: 0.0,
                        spotData.spot.coordinates?.lng ?: 0.0
                    )
                )
                // The info window title uses the raw name, without the HTML decoding applied to
                // the headline.
                Marker(
                    state = midPointMarker,
                    icon = BitmapDescriptorFactory.defaultMarker(
                        BitmapDescriptorFactory.HUE_RED
                    ),
                    title = spotData.spot.name
                )
            }

            Spacer(modifier = Modifier.height(16.dp))

            // The whole section, including its heading, appears only when the list is non-null and
            // non-empty.
            spotData.spot.publicTransportation?.let { publicTransportation ->
                if (publicTransportation.isNotEmpty()) {
                    Column(modifier = Modifier) {
                        Text(
                            text = stringResource(id = R.string.spot_details_directions_public_transportation),
                            style = LtTheme.typography.headline1,
                            color = LtTheme.colors.dark
                        )

                        // Each station gets its own name line and its own horizontally scrolling
                        // row of line badges, spaced 10dp from the previous station.
                        publicTransportation.forEach {
                            Spacer(modifier = Modifier.height(10.dp))
                            Text(
                                text = it.station ?: "",
                                style = LtTheme.typography.copy,
                                color = LtTheme.colors.dark
                            )
                            Spacer(modifier = Modifier.height(4.dp))
                            // A station with null lines still shows its name, followed by an empty
                            // badge row.
                            val lines = it.lines ?: emptyList()
                            LazyRow(
                                modifier = Modifier.fillMaxWidth(),
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.spacedBy(4.dp)
                            ) {
                                // Each label is drawn centered in a fixed 20dp circle, coloured by
                                // getColor. Labels longer than the circle allows are not resized
                                // to fit.
                                items(lines) { line ->
                                    Box(
                                        modifier = Modifier
                                            .size(20.dp)
                                            .clip(CircleShape)
                                            .background(getColor(line)),
                                        contentAlignment = Alignment.Center
                                    ) {
                                        Text(
                                            text = line,
                                            style = LtTheme.typography.stationName,
                                            color = LtTheme.colors.white
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Maps a transit line label to a fixed badge colour by exact, case-sensitive string match. Labels
 * in the same group share one colour: for example, "A", "C" and "E" all return the same value. Any
 * unlisted label, such as "a" or "", falls to the else branch, which returns the same colour as
 * "S".
 */
fun getColor(
    value: String
) = when (value) {
    "1", "2", "3" -> Color(0xFFEE352E)
    "4", "5", "6" -> Color(0xFF00933C)
    "7" -> Color(0xFFB933AD)
    "A", "C", "E" -> Color(0xFF2850AD)
    "B", "D", "F", "M" -> Color(0xFFFF6319)
    "G" -> Color(0xFF6CBE45)
    "J", "Z" -> Color(0xFF996633)
    "L" -> Color(0xFFA7A9AC)
    "N", "Q", "R", "W" -> Color(0xFFFCCC0A)
    "S" -> Color(0xFF808183)
    else -> Color(0xFF808183)
}
