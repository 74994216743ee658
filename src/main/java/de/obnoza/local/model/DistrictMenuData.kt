package de.obnoza.local.model

/**
 * All fields default to null, so each may be absent.
 */
data class DistrictMenuData(
    val id: Int? = null,
    val name: String? = null,
    val menuItemId: Int? = null,
    val type: String? = null,
    val url: String? = null
)
