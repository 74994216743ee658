/*
 * Runs MapHelper's radius filter over three spot items and expects only the near one to remain.
 * The far item and the item without coordinates are both dropped.
 */
package de.obnoza.util

import de.obnoza.local.model.CoordinatesData
import de.obnoza.view.spot.model.SpotItem
import org.junit.Assert.assertEquals
import org.junit.Test

/** The radius filter keeps only spots within the given distance of the centre. */
class MapHelperTest {
    @Test
    fun dropsItemsOutsideTheRadius() {
        val empireState = SpotItem(id = 1, coordinatesData = CoordinatesData(lat = 40.7484, lng = -73.9857))
        val jfkAirport = SpotItem(id = 2, coordinatesData = CoordinatesData(lat = 40.6413, lng = -73.7781))
        // An item without coordinates is left out rather than counted as inside the radius.
        val noCoordinates = SpotItem(id = 3)

        val kept = MapHelper.filterItemsByRadius(
            center = LatLng(40.7580, -73.9855),
            items = listOf(empireState, jfkAirport, noCoordinates),
            radiusKm = 5.163,
        )

        assertEquals(listOf(1), kept.map { it.id })
    }
}
