package de.obnoza.local.model

import androidx.room.Entity
import androidx.room.PrimaryKey

// Favorites Model
@Entity(tableName = "favorite_spots")
data class FavoriteSpot(
    @PrimaryKey
    val spotId: String
)
