/*
 * Builds the list item for a spot from stored SpotData, picking one image URL and turning nullable
 * flags into plain booleans.
 */
package de.obnoza.util

import de.obnoza.local.model.SpotData
import de.obnoza.view.spot.model.SpotItem

object SpotItemMapper {
    fun mapSpotDataToSpotItem(spot: SpotData): SpotItem {
        // categoryName becomes the description; isFavorite and permanentlyClosed count as true
        // only when exactly true, so null gives false.
        return SpotItem(
            id = spot.uid,
            name = spot.name,
            description = spot.categoryName,
            imageUrl = spot.image?.let {
                // The fallback is used when the medium or its URL is missing or an empty string.
                if (it.medium?.imageUrl.isNullOrEmpty())
                    // With no image at all, imageUrl is null; the fallback URL may be null too.
                    it.fallback?.imageUrl
                else
                    it.medium?.imageUrl
            },
            colorValue = spot.categoryColor,
            categoriesIncludingParents = spot.categoriesIncludingParents,
            coordinatesData = spot.coordinates,
            categoryIcon = spot.icon,
            isFavorite = spot.isFavorite == true,
            closed = spot.permanentlyClosed == true
        )
    }

}
