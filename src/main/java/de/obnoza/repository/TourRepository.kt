package de.obnoza.repository

import de.obnoza.obnoza.network.graphql.SingleBundleQuery
import de.obnoza.obnoza.network.graphql.SingleTourDetailQuery
import de.obnoza.obnoza.network.graphql.SingleTourSpotQuery
import de.obnoza.obnoza.network.graphql.TourStartScreenQuery

/**
 * Tours and bundles both come from TourStartScreenQuery, as its generated Node and Node2 types.
 * These methods hand back the generated GraphQL types directly, with no Result wrapper. A caller
 * cannot tell a failed request apart from an empty or absent answer.
 */
interface TourRepository {

    /**
     * Fetches all the tours
     *
     * @return a list of [TourStartScreenQuery.Node] containing the requested tours
     */
    suspend fun getTourList(): List<TourStartScreenQuery.Node>

    /**
     * Fetches all the Bundles
     *
     * @return a list of [TourStartScreenQuery.Node2] containing the requested Bundles
     */
    suspend fun getBundleList(): List<TourStartScreenQuery.Node2>


    /**
     * Fetches tour detail by id
     *
     * @return a [SingleTourDetailQuery.Tour?] containing the requested Tour Status
     */
    suspend fun getTourDetail(id: String): SingleTourDetailQuery.Tour?

    /**
     * Fetches Single Bundle Detail by id
     *
     * @return a [SingleBundleQuery.TourBundle?] containing the requested Bundle Status
     */
    suspend fun getBundleDetail(id: String): SingleBundleQuery.TourBundle?

    /**
     * Fetches tour detail by tourId with a specific spot
     *
     * @return a [SingleTourSpotQuery.Tour?] containing the requested Tour status
     */
    suspend fun getTourDetailWithSpot(tourId: String, spotId: String): SingleTourSpotQuery.Tour?

    /**
     * Purchases a product with the given purchase token
     *
     * @return boolean = purchase success or not
     */
    suspend fun purchaseProduct(productId: String, purchaseToken: String): Boolean
}
