/*
 * Turns the spots matching a query into list items on the IO dispatcher. Categories and districts
 * are loaded once per call and indexed by id, then each spot is joined with them by id. Each spot
 * also gets a favourite lookup. getSpotById returns a single stored spot.
 */
package de.obnoza.view.spot.domain

import de.obnoza.local.model.SpotData
import de.obnoza.repository.CategoryRepository
import de.obnoza.repository.DistrictRepository
import de.obnoza.repository.FavoriteSpotRepository
import de.obnoza.repository.SpotRepository
import de.obnoza.view.spot.model.SpotItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SpotUseCase(
    private val spotRepository: SpotRepository,
    private val categoryRepository: CategoryRepository,
    private val districtRepository: DistrictRepository,
    private val favoriteSpotRepository: FavoriteSpotRepository
) {

    suspend fun getAllSpots(query: String): List<SpotItem> = withContext(Dispatchers.IO) {
        val spots = spotRepository.getAllSpots(query)
        val categories = categoryRepository.getCategories()
        val districts = districtRepository.getDistrictsLocal()

        // associateBy keeps the last element for a repeated id and makes each per-spot lookup a
        // single map access.
        val categoryMap = categories.associateBy { it.id }
        val districtMap = districts.associateBy { it.id }

        spots.map { spot ->

            val filteredCategories = spot.categories?.mapNotNull { categoryMap[it] } ?: emptyList()
            val categoryNames = filteredCategories.joinToString(", ") { it.nameSingular!! }
            val firstCategory = filteredCategories.firstOrNull()
            // When no category resolves, the colour and the icon are empty strings.
            val categoryColor = firstCategory?.color ?: ""
            val spotCategoryIcon = firstCategory?.icon ?: ""

            // This is the first id in districtIncludingParent that exists locally. When none
            // matches, districtId becomes 0.
            val district = spot.districtIncludingParent?.mapNotNull { districtMap[it] }?.firstOrNull()
            val districtId = district?.id ?: 0

            // A null district is looked up under key 0, and the same holds for a missing parent.
            val mainDistrict = districtMap[spot.district ?: 0]
            val parentDistrict = districtMap[mainDistrict?.parent ?: 0]

            val mainDistrictName = mainDistrict?.name?.takeIf { it.isNotEmpty() } ?: ""
            // The parent name is appended only when it is not empty. For example, main "A" with
            // parent "B" gives "A / B", while a parent without a name gives just "A".
            val parentDistrictName = if (!parentDistrict?.name.isNullOrEmpty()) " / ${parentDistrict?.name}" else ""
            val spotDistrictName = mainDistrictName + parentDistrictName

            // This is one repository query per spot, keyed by the uid as a string.
            val favoriteSpot = favoriteSpotRepository.getFavoriteSpotById(spot.uid.toString())
            val isFavorite = favoriteSpot != null

            // The fallback image is only used when the medium image URL is empty
            val image = spot.image?.medium?.imageUrl
                ?.ifEmpty { spot.image?.fallback?.imageUrl }
            // A null permanentlyClosed flag counts as open.
            val isClosed = spot.permanentlyClosed == true

            SpotItem(
                id = spot.uid,
                name = spot.name,
                description = categoryNames,
                districtName = spotDistrictName,
                imageUrl = image,
                colorValue = categoryColor,
                categoriesIncludingParents = spot.categoriesIncludingParents,
                coordinatesData = spot.coordinates,
                categoryIcon = spotCategoryIcon.takeIf { it.isNotEmpty() },
                isFavorite = isFavorite,
                closed = isClosed,
                parentDistrictId = districtId
            )
        }
    }

    suspend fun getSpotById(id: Int): SpotData = spotRepository.getSpotById(id)!!
}
