/*
 * Loads one spot's detail, taking it from the tour repository when a tour id is given and from the
 * spot repository otherwise, then mapping either result to a SpotDetailItem.
 */
package de.obnoza.view.spot.detail.domain

import de.obnoza.repository.SpotRepository
import de.obnoza.repository.TourRepository
import de.obnoza.repository.mapper.SpotMapper
import de.obnoza.view.spot.detail.model.SpotDetailItem

class SpotDetailUseCase(
    private val spotRepository: SpotRepository,
    private val tourRepository: TourRepository
) {
    suspend fun getSpotById(
        id: Int,
        tourId: String? = null
    ): SpotDetailItem {
        if (!tourId.isNullOrEmpty()) { // if not null and not empty ""
            val parsedTourSpot = tourRepository.getTourDetailWithSpot(tourId, id.toString())
            return SpotMapper.tourSpotToData(parsedTourSpot)
        }

        // Reached when tourId is null or empty, so getSpotById(5) queries spot "5" without tour
        // data.
        val parsedResponse = spotRepository.getSpotByIdGraphQl(id.toString())

        return SpotMapper.spotToData(parsedResponse)
    }
}
