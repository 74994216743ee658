/*
 * Stand-in for maps-compose-utils' Clustering (com.google.maps.android.compose.clustering), which is
 * not usable here (its POM imports a compose BOM that is not served): the one composable the app
 * calls, written from its caller. It groups the items by their distance on screen at the camera's
 * current zoom (android-maps-utils' distance-based algorithm) and draws each group as a marker through
 * maps-compose's MarkerComposable: a lone item with clusterItemContent, a group of several with
 * clusterContent; a tap calls onClusterItemClick or onClusterClick.
 */
package com.google.maps.android.compose.clustering

import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterItem
import com.google.maps.android.clustering.algo.NonHierarchicalDistanceBasedAlgorithm
import com.google.maps.android.compose.GoogleMapComposable
import com.google.maps.android.compose.MarkerComposable
import com.google.maps.android.compose.currentCameraPositionState
import com.google.maps.android.compose.rememberUpdatedMarkerState

@Composable
@GoogleMapComposable
fun <T : ClusterItem> Clustering(
    items: Collection<T>,
    onClusterClick: (Cluster<T>) -> Boolean,
    onClusterItemClick: (T) -> Boolean,
    clusterContent: @Composable (Cluster<T>) -> Unit,
    clusterItemContent: @Composable (T) -> Unit,
) {
    // Regrouped when the items change or the camera reaches another whole zoom level.
    val zoom = currentCameraPositionState.position.zoom.toInt()
    val clusters = remember(items, zoom) {
        NonHierarchicalDistanceBasedAlgorithm<T>().run {
            addItems(items)
            getClusters(zoom.toFloat()).toList()
        }
    }
    clusters.forEach { cluster ->
        key(cluster.position, cluster.size) {
            val state = rememberUpdatedMarkerState(cluster.position)
            if (cluster.size == 1) {
                val item = cluster.items.first()
                MarkerComposable(item, state = state, onClick = { onClusterItemClick(item) }) {
                    clusterItemContent(item)
                }
            } else {
                MarkerComposable(cluster.size, state = state, onClick = { onClusterClick(cluster) }) {
                    clusterContent(cluster)
                }
            }
        }
    }
}
