/*
 * Fetches travel guides from the network API, converts them to the local storage model and saves
 * them through the DAO, while lookups by code read only the DAO. The DAO is the only state the two
 * public methods share, so a code lookup sees only what has been stored before.
 */
package de.obnoza.repository

import de.obnoza.local.dao.TravelGuideDao
import de.obnoza.local.model.ElementData
import de.obnoza.local.model.GroupData
import de.obnoza.local.model.ImageData
import de.obnoza.local.model.ImageInfoData
import de.obnoza.local.model.TravelGuideData
import de.obnoza.network.ObnoZaApi
import de.obnoza.network.model.TravelGuide
import de.obnoza.network.util.safeCall
import de.obnoza.util.Result

class TravelGuideRepositoryImpl(
    private val api: ObnoZaApi,
    private val local: TravelGuideDao
) : TravelGuideRepository {

    override suspend fun getTravelGuideRemote(): Result<List<TravelGuideData>> {
        // The API call is wrapped in safeCall, the list inside its Result is converted with
        // createLocalData, and the converted list, not the network one, is what alsoOnSuccess
        // hands to local.insertAll.
        return safeCall { api.getTravelGuides() }
            .map { list -> list.map { createLocalData(it) } }
            .alsoOnSuccess { list ->
                local.insertAll(list)
            }
    }

    // Maps a travel guide from the network model to its local storage model.
    private fun createLocalData(travelGuide: TravelGuide): TravelGuideData {
        // Nulls are carried through level by level: a null groups or elements list stays null, and
        // a null image gives no ImageData. When an image exists, medium, small and fallback each
        // still yield an ImageInfoData, with all four fields null if that size is missing.
        // Example: an image with only small set produces three ImageInfoData objects, two of them
        // empty.
        return TravelGuideData(
            travelGuide.id,
            travelGuide.date,
            travelGuide.modified,
            travelGuide.title,
            travelGuide.product,
            travelGuide.code,
            travelGuide.groups?.map { group ->
                GroupData(
                    group.headline,
                    group.category,
                    group.elements?.map { element ->
                        ElementData(
                            element.youtubeId,
                            element.headline,
                            element.thumbnail,
                            element.type,
                            element.spotId,
                            element.postId,
                            element.pageId,
                            element.url,
                            element.title,
                            element.image?.let { image ->
                                ImageData(
                                    ImageInfoData(
                                        image.medium?.id,
                                        image.medium?.url,
                                        image.medium?.width,
                                        image.medium?.height
                                    ),
                                    ImageInfoData(
                                        image.small?.id,
                                        image.small?.url,
                                        image.small?.width,
                                        image.small?.height
                                    ),
                                    ImageInfoData(
                                        image.fallback?.id,
                                        image.fallback?.url,
                                        image.fallback?.width,
                                        image.fallback?.height
                                    )
                                )
                            },
                            element.buttonText,
                            element.color,
                            element.bodyText
                        )
                    }
                )
            }
        )
    }

    /**
     * Makes no network call, so guides saved by getTravelGuideRemote are visible here once
     * inserted.
     */
    override suspend fun getTravelGuideByCode(code: Int): TravelGuideData? {
        return local.getTravelGuideByCode(code)
    }

}
