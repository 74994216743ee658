/*
 * Loads the user's travel plan and rebuilds each entry as a SpotData for display, and sends plan
 * changes back as requests. getMyTravelPlan reads the local categories first. It then turns the
 * first plan response into a Plan, where each entry is a custom spot built in place, a spot
 * fetched from spotRepository, or a tour fetched from tourRepository. The updatePlan taking two
 * lists sends them as given. The other updatePlan fetches the current plan, adds or removes one id
 * in the unordered list, strips that id from every day, and sends the result. No state is kept
 * between calls, so each call reads the repositories again.
 */
package de.obnoza.view.myplan.domain

import de.obnoza.local.model.CategoryData
import de.obnoza.local.model.FavoriteSpot
import de.obnoza.local.model.ImageData
import de.obnoza.local.model.ImageInfoData
import de.obnoza.local.model.SpotData
import de.obnoza.network.model.MyTravelPlanRequest
import de.obnoza.network.model.MyTravelPlanRequest.SpotRequest
import de.obnoza.network.model.MyTravelPlanResponse
import de.obnoza.network.model.UpdateMyPlanResponse
import de.obnoza.repository.CategoryRepository
import de.obnoza.repository.FavoriteSpotRepository
import de.obnoza.repository.MyTravelPlanRepository
import de.obnoza.repository.SpotRepository
import de.obnoza.repository.TourRepository
import de.obnoza.repository.mapper.SpotMapper
import de.obnoza.util.Result

class MyTravelPlanUseCase(
    private val myTravelPlanRepository: MyTravelPlanRepository,
    private val spotRepository: SpotRepository,
    private val categoryRepository: CategoryRepository,
    private val favoriteSpotRepository: FavoriteSpotRepository,
    private val tourRepository: TourRepository,
) {
    /**
     * sortedList holds one inner list per travel day, in day order. The defaults (no lists, days
     * 0, EMPTY) are exactly what getMyTravelPlan returns for an empty response.
     */
    data class Plan(
        val unsortedList: List<SpotData> = emptyList(),
        val sortedList: List<List<SpotData>> = emptyList(),
        val days: Int? = 0,
        val startDate: String? = null,
        val endDate: String? = null,
        val planType: PlanType = PlanType.EMPTY,
    )

    enum class PlanType {
        EMPTY,
        FILLED
    }

    /**
     * Categories are read before the plan request so that custom spots can take their label, color
     * and icon from them.
     */
    suspend fun getMyTravelPlan(): Result<Plan> {
        val categories: List<CategoryData> = categoryRepository.getCategoriesLocal()
        return myTravelPlanRepository.getMyTravelPlan().map {
            // Only the first element of the response list is used below; an empty response gives
            // the default Plan.
            if (it.isEmpty()) {
                return@map Plan()
            }
            val planData = it.first()
            // Entries carrying a customSpot are built directly. Other entries are chosen by their
            // type string, and any unrecognised type returns null, which mapNotNull then drops. A
            // null unorderedList yields an empty list.
            val unsortedList = planData.unorderedList?.mapNotNull { response ->
                if (response.customSpot != null) {
                    val custom = response.customSpot
                    SpotData(
                        name = custom.title,
                        categories = custom.categories,
                        isFavorite = true,
                        uid = custom.id ?: 0,
                        descriptionPlainText = custom.description,
                    ).apply {
                        spotType = SpotData.SpotType.CUSTOM
                        // The order of the local category list decides the match, not the order of
                        // custom.categories. For example, if the local list is [9, 5] and the
                        // custom spot has [5, 9], category 9 wins. When nothing matches or the
                        // categories are null, the fields become empty strings.
                        categoryName = categories.firstOrNull { it.id in custom.categories ?: emptyList() }?.nameSingular ?: ""
                        categoryColor = categories.firstOrNull { it.id in custom.categories ?: emptyList() }?.color ?: ""
                        icon = categories.firstOrNull { it.id in custom.categories ?: emptyList() }?.icon ?: ""
                    }
                } else {
                    when (response.type) {
                        SpotData.SpotType.DEFAULT.type -> {
                            val spot = spotRepository.getSpotByIdGraphQlMinimal(response.id.toString())
                            val spotData = SpotMapper.spotToData(spot, true)
                            // A spot the repository does not return is dropped from the list, and
                            // no favorite row is written for it.
                            if (spot == null) {
                                null
                            } else {
                                // Loading the plan also writes a local favorite row for each
                                // fetched spot, so reading has side effects.
                                favoriteSpotRepository.insertFavoriteSpot(
                                    FavoriteSpot(
                                        spotId = spotData.spot.uid.toString()
                                    )
                                )
                                spotData.spot
                            }
                        }
                        SpotData.SpotType.TOUR.type -> {
                            // Unlike a spot, a tour entry is kept even when getTourDetail returns
                            // null. In that case its name and image URL are null, and its uid and
                            // favorite spotId fall back to 0.
                            val tour = tourRepository.getTourDetail(response.id.toString())
                            val tourData = SpotData(
                                name = tour?.title,
                                categories = emptyList(),
                                isFavorite = true,
                                uid = tour?.databaseId ?: 0,
                                image = ImageData(
                                    medium = ImageInfoData(
                                        url = tour?.featuredImage?.node?.sourceUrl,
                                    ),
                                ),
                            ).apply {
                                spotType = SpotData.SpotType.TOUR
                            }
                            favoriteSpotRepository.insertFavoriteSpot(
                                FavoriteSpot(
                                    spotId = tourData.uid.toString()
                                )
                            )
                            tourData
                        }
                        else -> {
                            null
                        }
                    }
                }
            } ?: emptyList()
            // Each day goes through the same conversion as the unordered list. A missing plan
            // becomes travelDays empty days, or one empty day when travelDays is null.
            val sortedList = planData.plan?.map { dayList ->
                dayList.mapNotNull { response ->
                    if (response.customSpot != null) {
                        val custom = response.customSpot
                        SpotData(
                            name = custom.title,
                            categories = custom.categories,
                            isFavorite = true,
                            uid = custom.id ?: 0,
                            descriptionPlainText = custom.description,
                        ).apply {
                            spotType = SpotData.SpotType.CUSTOM
                            categoryName = categories.firstOrNull { it.id in custom.categories ?: emptyList() }?.nameSingular ?: ""
                            categoryColor = categories.firstOrNull { it.id in custom.categories ?: emptyList() }?.color ?: ""
                            icon = categories.firstOrNull { it.id in custom.categories ?: emptyList() }?.icon ?: ""
                        }
                    } else {
                        when (response.type) {
                            SpotData.SpotType.DEFAULT.type -> {
                                val spot = spotRepository.getSpotByIdGraphQlMinimal(response.id.toString())
                                val spotData = SpotMapper.spotToData(spot, true)
                                if (spot == null) {
                                    null
                                } else {
                                    favoriteSpotRepository.insertFavoriteSpot(
                                        FavoriteSpot(
                                            spotId = spotData.spot.uid.toString()
                                        )
                                    )
                                    spotData.spot
                                }
                            }
                            SpotData.SpotType.TOUR.type -> {
                                val tour = tourRepository.getTourDetail(response.id.toString())
                                val tourData = SpotData(
                                    name = tour?.title,
                                    categories = emptyList(),
                                    isFavorite = true,
                                    uid = tour?.databaseId ?: 0,
                                    image = ImageData(
                                        medium = ImageInfoData(
                                            url = tour?.featuredImage?.node?.sourceUrl,
                                        ),
                                    ),
                                ).apply {
                                    spotType = SpotData.SpotType.TOUR
                                }
                                favoriteSpotRepository.insertFavoriteSpot(
                                    FavoriteSpot(
                                        spotId = tourData.uid.toString()
                                    )
                                )
                                tourData
                            }
                            else -> {
                                null
                            }
                        }
                    }
                }
            } ?: List(planData.travelDays ?: 1) { emptyList<SpotData>() }
            // fewer days than travel days: start over with empty days
            val sortedListFilled = if (sortedList.size < (planData.travelDays ?: 1)) {
                // For example, with travelDays 3 and a plan holding 2 days, the entries of both
                // stored days are discarded and three empty days are returned.
                List(planData.travelDays ?: 1) { emptyList<SpotData>() }
            } else {
                // A plan with more days than travelDays passes here and is trimmed when the Plan
                // is built.
                sortedList
            }
            // Any spot in either list makes the plan FILLED. With no spots at all, the plan is
            // EMPTY only when both travel dates are null, so a plan with just a start date still
            // counts as FILLED.
            val planType = if (unsortedList.isNotEmpty()) PlanType.FILLED
            else if (sortedListFilled.any { it.isNotEmpty() }) PlanType.FILLED
            else if (planData.travelStart == null && planData.travelEnd == null) PlanType.EMPTY
            else PlanType.FILLED
            // take drops extra days: with travelDays 2 and a stored plan of 4 days, the last two
            // days are cut. A null travelDays gives days = 1.
            Plan(unsortedList, sortedListFilled.take(planData.travelDays ?: 1), planData.travelDays ?: 1, planData.travelStart, planData.travelEnd, planType)
        }
    }

    // update plan with new unsorted and sorted lists
    suspend fun updatePlan(newUnsortedList: List<SpotData>, newSortedList: List<List<SpotData>>) : Result<UpdateMyPlanResponse> {
        // Each SpotData is reduced to its uid and type string. The day order and the order within
        // each day carry over into the request unchanged.
        return myTravelPlanRepository.updatePlan(
            MyTravelPlanRequest(
                unorderedList = newUnsortedList.map { SpotRequest(it.uid, it.spotType.type) },
                plan = newSortedList.map { dayList ->
                    dayList.map { SpotRequest(it.uid, it.spotType.type) }
                },
            )
        )
    }

    // update plan after spot liked or unliked
    suspend fun updatePlan(id: Int, type: String, isFavorite: Boolean) {
        // get current plan
        val req = myTravelPlanRepository.getMyTravelPlan().getOrNull()?.firstOrNull() ?: return
        val res = if (isFavorite) {
            // The new entry is appended at the end of the unordered list with the given id and
            // type.
            addItemToUnorderedList(req, id, type)
        } else {
            // Every unordered entry with this id is removed, whatever its type.
            removeItemToUnorderedList(req, id)
        }
        // This runs in both cases, so liking a spot that sits in a day moves it from that day into
        // the unordered list. For example, days [[7, 3], [7]] with id 7 become [[3], []].
        val filteredRes = filterPlanItemsByUid(res, id)

        // A null list in the response stays null in the request rather than becoming empty.
        val newUnsortedList = filteredRes.unorderedList?.map { item ->
            SpotRequest(item.id, item.type)
        }

        val newSortedList = filteredRes.plan?.map { dayList ->
            dayList.map { item ->
                SpotRequest(item.id, item.type)
            }
        }

        val updatePlanRequest = MyTravelPlanRequest(
            unorderedList = newUnsortedList,
            plan = newSortedList,
        )

        // The repository result is discarded, so callers get no success or failure from this
        // overload.
        myTravelPlanRepository.updatePlan(updatePlanRequest)
    }

    /**
     * Matches on id only, so entries of any type with that id are removed. Emptied days stay in
     * place, which keeps the day count unchanged.
     */
    private fun filterPlanItemsByUid(
        myTravelPlanResponse: MyTravelPlanResponse,
        uidToExclude: Int
    ): MyTravelPlanResponse {
        val updatedPlan = myTravelPlanResponse.plan?.map { items ->
            items.filter { it.id != uidToExclude }.ifEmpty { emptyList() }
        }
        return myTravelPlanResponse.copy(plan = updatedPlan)
    }

    private fun addItemToUnorderedList(
        myTravelPlanResponse: MyTravelPlanResponse,
        id: Int,
        type: String
    ): MyTravelPlanResponse {
        // A null unordered list is treated as empty before the new item is appended.
        return myTravelPlanResponse.copy(
            unorderedList = (myTravelPlanResponse.unorderedList ?: emptyList()) + MyTravelPlanResponse.MyTravelSpotItemResponse(
                type = type,
                id = id,
            ),
        )
    }

    private fun removeItemToUnorderedList(
        myTravelPlanResponse: MyTravelPlanResponse,
        id: Int
    ): MyTravelPlanResponse {
        // A null unordered list becomes an empty list in the returned copy.
        return myTravelPlanResponse.copy(
            unorderedList = myTravelPlanResponse.unorderedList?.filterNot { it.id == id } ?: emptyList(),
        )
    }
}
