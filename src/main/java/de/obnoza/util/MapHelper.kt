package de.obnoza.util

import com.google.maps.android.PolyUtil
import com.google.maps.android.SphericalUtil
import de.obnoza.view.spot.model.SpotItem
import com.google.android.gms.maps.model.LatLng as MapLatLng

object MapHelper {

    /**
     * Keeps the items whose position lies within radiusKm of center (great-circle distance). Items
     * without coordinates sit at 0.0/0.0 (see SpotItem.getPosition) and so fall outside.
     */
    fun filterItemsByRadius(center: LatLng, items: List<SpotItem>, radiusKm: Double): List<SpotItem> {
        val centerPosition = MapLatLng(center.latitude, center.longitude)
        val radiusMeters = radiusKm * 1000
        return items.filter { SphericalUtil.computeDistanceBetween(centerPosition, it.position) <= radiusMeters }
    }

    /**
     * Decodes an encoded polyline (Google's polyline algorithm, as in the Directions API's
     * overview_polyline) into its points.
     */
    fun decodePolyline(encoded: String): List<MapLatLng> = PolyUtil.decode(encoded)
}
