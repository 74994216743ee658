package de.obnoza.local.model

/**
 * Every field is nullable with a null default, so readers must null-check each one.
 */
data class TravelGuideData(
    val id: Int? = null,
    val date: String? = null,
    val modified: String? = null,
    val title: String? = null,
    val product: String? = null,
    val code: Int? = null,
    val groups: List<GroupData>? = null
)
