/*
 * Stores one district menu entry as a row of the Room table district_menu, keyed by id.
 */
package de.obnoza.local.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "district_menu")
data class DistrictMenuData(
    @PrimaryKey
    val id: Int? = null,
    val name: String? = null,
    val menuItemId: Int? = null,
    val type: String? = null,
    val url: String? = null
)
