/*
 * Pairs an optional station string with an optional list of line strings, and both default to
 * null.
 */
package de.obnoza.local.model

data class PublicTransportationData(
    val lines: List<String>? = null,
    val station: String? = null
)
