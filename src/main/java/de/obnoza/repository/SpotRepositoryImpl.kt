/*
 * Provides spot data from three sources: a local DAO, a REST API and a GraphQL client. Local reads
 * and searches go straight to the DAO. The REST listing is mapped into SpotData, keeps each spot's
 * stored favorite flag, and is written back to the DAO. Single-spot details come from GraphQL
 * queries that return generated types and are not cached locally. The full-list sync has to run
 * before the local getters have anything to return.
 */
package de.obnoza.repository

import com.apollographql.apollo.ApolloClient
import de.obnoza.local.dao.SpotDao
import de.obnoza.local.model.AuthorData
import de.obnoza.local.model.CoordinatesData
import de.obnoza.local.model.EditorAdviceData
import de.obnoza.local.model.ImageData
import de.obnoza.local.model.ImageInfoData
import de.obnoza.local.model.OpeningHourData
import de.obnoza.local.model.OpeningHoursEntryData
import de.obnoza.local.model.PublicTransportationData
import de.obnoza.local.model.SpotData
import de.obnoza.local.model.Weekday
import de.obnoza.obnoza.network.graphql.SingleSpotMinimalQuery
import de.obnoza.obnoza.network.graphql.SingleSpotQuery
import de.obnoza.network.ObnoZaApi
import de.obnoza.network.model.CustomSpotResponse
import de.obnoza.network.util.safeCall
import de.obnoza.util.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

class SpotRepositoryImpl(
    private val api: ObnoZaApi,
    private val local: SpotDao,
    private val apolloClient: ApolloClient
) : SpotRepository {
    /**
     * An empty query returns every stored spot, with a null DAO result turned into an empty list.
     * Any other query is wrapped in SQL LIKE wildcards, so "park" becomes "%park%" and matches the
     * text anywhere.
     */
    override suspend fun getAllSpots(query: String): List<SpotData> {
        // Both DAO calls run on the IO dispatcher, so callers may invoke this from the main
        // thread.
        return withContext(Dispatchers.IO) {
            if (query.isEmpty()) local.getAllSpots() ?: emptyList() else local.searchSpots("%$query%")
        }
    }

    /**
     * The API call is wrapped by safeCall into a Result, each response is mapped field by field to
     * SpotData, and the mapped list is then handed to local.insertAll through alsoOnSuccess.
     */
    override suspend fun getAllSpotsRemote(): Result<List<SpotData>> {
        return safeCall { api.getSpots() }.map { spotResponses ->
            spotResponses.map { spotResponse ->
                // The favorite flag is kept from the locally stored spot, if there is one
                val storedSpot = spotResponse.id?.let { getSpotById(it) }
                // A response without an id gets uid 0 and skips the stored-spot lookup, so its
                // favorite flag is false. Each spot with an id costs one DAO read before it is
                // built.
                SpotData(
                    uid = spotResponse.id ?: 0,
                    name = spotResponse.name,
                    slug = spotResponse.slug,
                    taxonomy = spotResponse.taxonomy,
                    district = spotResponse.district,
                    externalWebsite = spotResponse.externalWebsite,
                    address = spotResponse.address,
                    city = spotResponse.city,
                    zip = spotResponse.zip,
                    state = spotResponse.state,
                    image = spotResponse.image?.let { imageDataResponse ->
                        ImageData(
                            medium = ImageInfoData(
                                id = imageDataResponse.medium?.id,
                                url = imageDataResponse.medium?.url,
                                width = imageDataResponse.medium?.width,
                                height = imageDataResponse.medium?.height
                            ),
                            small = ImageInfoData(
                                id = imageDataResponse.small?.id,
                                url = imageDataResponse.small?.url,
                                width = imageDataResponse.small?.width,
                                height = imageDataResponse.small?.height
                            ),
                            fallback = ImageInfoData(
                                id = imageDataResponse.fallback?.id,
                                url = imageDataResponse.fallback?.url,
                                width = imageDataResponse.fallback?.width,
                                height = imageDataResponse.fallback?.height
                            )
                        )
                    },
                    passAvailable = spotResponse.passAvailable,
                    showInPassadvisor = spotResponse.showInPassadvisor,
                    priceAdult = spotResponse.priceAdult,
                    priceChild = spotResponse.priceChild,
                    descriptionPlainText = spotResponse.descriptionPlainText,
                    coordinates = spotResponse.coordinates?.let { coordinatesResponse ->
                        CoordinatesData(
                            lat = coordinatesResponse.lat,
                            lng = coordinatesResponse.lng,
                            zoom = coordinatesResponse.zoom,
                            placeId = coordinatesResponse.placeId,
                            state = coordinatesResponse.state,
                            stateShort = coordinatesResponse.stateShort,
                            country = coordinatesResponse.country,
                            countryShort = coordinatesResponse.countryShort
                        )
                    },
                    categories = spotResponse.categories,
                    openingHoursEntries = spotResponse.openingHoursEntries?.map { it ->
                        OpeningHoursEntryData(
                            it.openingHours?.map {
                                // Weekday values are converted with toInt before Weekday.fromInt,
                                // so the response type must be convertible to Int. A null weekday
                                // list stays null rather than becoming empty.
                                OpeningHourData(
                                    weekday = it.weekday?.map { Weekday.fromInt(it.toInt()) },
                                    startTime1 = it.startTime1,
                                    endTime1 = it.endTime1,
                                    startTime2 = it.startTime2,
                                    endTime2 = it.endTime2
                                )
                            }
                        )
                    },
                    publicTransportation = spotResponse.publicTransportation?.map { it ->
                        PublicTransportationData(
                            lines = it.lines,
                            station = it.station
                        )
                    },
                    categoriesIncludingParents = spotResponse.categoriesIncludingParents,
                    districtIncludingParent = spotResponse.districtIncludingParent,
                    mainArticle = spotResponse.mainArticle,
                    editorAdvice = spotResponse.editorAdvice?.map {
                        // An AuthorData is always built, even when the advice has no author; its
                        // name and thumbnailUrl are then null.
                        EditorAdviceData(
                            bodyText = it.bodyText,
                            author = AuthorData(
                                name = it.author?.name,
                                thumbnailUrl = it.author?.image?.thumbnail?.url
                            )
                        )
                    },
                    affiliateLink = spotResponse.affiliateLink,
                    relatedArticles = spotResponse.relatedArticles,
                    permanentlyClosed = spotResponse.permanentlyClosed,
                    isFavorite = storedSpot?.isFavorite == true
                )
            }
        }.alsoOnSuccess { spotData ->
            local.insertAll(spotData)
        }
    }

    /**
     * Reads only the local store. Null means no spot with this uid has been stored, for example
     * before the first successful remote sync.
     */
    override suspend fun getSpotById(id: Int): SpotData? {
        return local.getSpotById(id)
    }

    /**
     * A cold flow that queries the DAO once per collection and emits a single list. Unlike
     * getAllSpots, it does not switch dispatcher itself, and an empty query becomes "%%".
     */
    override fun searchSpots(query: String): Flow<List<SpotData>> = flow {
        emit(local.searchSpots("%$query%"))
    }

    /**
     * Returns the API result unchanged inside a Result and writes nothing to the local store.
     */
    override suspend fun getCustomSpot(id: Int): Result<CustomSpotResponse> {
        return safeCall { api.getCustomSpot(id) }
    }

    /**
     * Takes the id as a String, unlike the Int ids used locally. The call is not wrapped in
     * safeCall, and the result is neither mapped nor stored.
     */
    override suspend fun getSpotByIdGraphQl(id: String): SingleSpotQuery.Spot? {
        val response = apolloClient.query(SingleSpotQuery(id)).execute()
        // Returns null when the response carries no data or no spot for this id.
        return response.data?.spot
    }

    /**
     * Runs the smaller SingleSpotMinimalQuery with the same id handling and null behaviour as
     * getSpotByIdGraphQl.
     */
    override suspend fun getSpotByIdGraphQlMinimal(id: String): SingleSpotMinimalQuery.Spot? {
        val response = apolloClient.query(SingleSpotMinimalQuery(id)).execute()
        return response.data?.spot
    }
}
