/*
 * Bundles content elements under an optional headline and category; elements may be null.
 */
package de.obnoza.local.model

data class GroupData(
    val headline: String? = null,
    val category: Int? = null,
    val elements: List<ElementData>? = null
)
