package de.obnoza.local.model

/**
 * Equality compares all five properties; two all-null instances are equal.
 */
data class CategoryMenuData(
    val id: Int? = null,
    val name: String? = null,
    val menuItemId: Int? = null,
    val type: String? = null,
    val url: String? = null
)
