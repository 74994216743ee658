package de.obnoza.util

import de.obnoza.local.model.SpotData
import de.obnoza.view.spot.model.SpotItem

object SpotItemMapper {
    fun mapSpotDataToSpotItem(spot: SpotData): SpotItem {
        return SpotItem(
            uid = spot.uid,
            name = spot.name,
            category = spot.categoryName,
            image = spot.image?.let {
                // The fallback is used only when the medium URL is an empty string. A null medium
                // or null URL gives null.
                if (it.medium?.imageUrl?.isEmpty() == true)
                    it.fallback?.imageUrl
                else
                    it.medium?.imageUrl
            },
            categoryColor = spot.categoryColor,
            categoriesIncludingParents = spot.categoriesIncludingParents,
            coordinates = spot.coordinates,
            icon = spot.icon,
            isFavorite = spot.isFavorite == true,
            permanentlyClosed = spot.permanentlyClosed == true,
            position = 0
        )
    }

}
