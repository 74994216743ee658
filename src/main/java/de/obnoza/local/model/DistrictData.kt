/*
 * Room entity for one district, holding nested sidebar link and coordinates objects; every field
 * is nullable and defaults to null.
 */
package de.obnoza.local.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "districts")
data class DistrictData(
    @PrimaryKey
    val id: Int? = null,
    val name: String? = null,
    val slug: String? = null,
    val taxonomy: String? = null,
    val parent: Int? = null,
    val sidebarLink: SidebarLinkData? = null,
    val coordinates: CoordinatesData? = null,
    val mapZoomFactor: Int? = null
)
