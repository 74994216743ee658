package de.obnoza.local.model

// Favorites Model
data class FavoriteSpot(
    val spotId: String
)
