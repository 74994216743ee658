/*
 * Room entity for one category menu entry, with every field nullable and defaulting to null.
 */
package de.obnoza.local.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "category_menu")
data class CategoryMenuData(
    @PrimaryKey
    val id: Int? = null,
    val name: String? = null,
    val menuItemId: Int? = null,
    val type: String? = null,
    val url: String? = null
)
