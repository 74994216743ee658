/*
 * Holds one map spot's display data and hands it to the Maps clustering library as a ClusterItem,
 * so spots can be grouped on the map.
 */
package de.obnoza.view.spot.model

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem
import de.obnoza.local.model.CoordinatesData

data class SpotItem(
    val id: Int? = null,
    val name: String? = null,
    val description: String? = null,
    val districtName: String? = null,
    val imageUrl: String? = null,
    val colorValue: String? = null,
    val categoriesIncludingParents: List<Int>? = null,
    val coordinatesData: CoordinatesData? = null,
    val categoryIcon: String? = null,
    val isFavorite: Boolean = false,
    val closed: Boolean = false,
    val parentDistrictId: Int = 0,
    val isCluster: Boolean = false,
) : ClusterItem {
    /**
     * A missing coordinatesData, or a null lat or lng, falls back to 0.0, so a spot without
     * coordinates is placed at LatLng(0.0, 0.0).
     */
    override fun getPosition() = LatLng(coordinatesData?.lat ?: 0.0, coordinatesData?.lng ?: 0.0)
    /**
     * Title and snippet both return name, so they are the same text and null when name is null.
     */
    override fun getTitle() = name
    override fun getSnippet() = name
    override fun getZIndex(): Float? = null
}
