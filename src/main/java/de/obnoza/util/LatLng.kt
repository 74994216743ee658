package de.obnoza.util

/**
 * A plain position in degrees; a data class, so equal positions make equal cache keys.
 */
data class LatLng(
    val latitude: Double,
    val longitude: Double,
)
