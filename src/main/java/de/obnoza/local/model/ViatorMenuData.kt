/*
 * Room table row for a menu entry, keyed by uid, with nullable title and url.
 */
package de.obnoza.local.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class ViatorMenuData(
    @PrimaryKey val uid: Int,
    @ColumnInfo(name = "title") val title: String?,
    @ColumnInfo(name = "url") val url: String?,
)
