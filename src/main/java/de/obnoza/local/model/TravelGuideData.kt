/*
 * Room row of the travel_guides table, keyed by id; Room can store the nested groups list only
 * through a type converter, such as Converter's List<GroupData> pair.
 */
package de.obnoza.local.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "travel_guides")
data class TravelGuideData(
    @PrimaryKey
    val id: Int? = null,
    val date: String? = null,
    val modified: String? = null,
    val title: String? = null,
    val product: String? = null,
    val code: Int? = null,
    val groups: List<GroupData>? = null
)
