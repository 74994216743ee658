/*
 * Fetches tours, bundles and their details from a GraphQL backend through an Apollo client, and
 * records product purchases through a mutation. Each method builds one query or mutation, executes
 * it, and reads a single field out of the response data. Absent data becomes an empty list, null
 * or false.
 */
package de.obnoza.repository

import com.apollographql.apollo.ApolloClient
import de.obnoza.obnoza.network.graphql.SingleBundleQuery
import de.obnoza.obnoza.network.graphql.SingleTourDetailQuery
import de.obnoza.obnoza.network.graphql.SingleTourSpotQuery
import de.obnoza.obnoza.network.graphql.TourPurchaseMutation
import de.obnoza.obnoza.network.graphql.TourStartScreenQuery

class TourRepositoryImpl(private val apolloClient: ApolloClient) : TourRepository {
    override suspend fun getTourList(): List<TourStartScreenQuery.Node> {
        // Tours and bundles both come from the start-screen query, so loading both calls execute
        // on it twice, once per method.
        val response = apolloClient.query(TourStartScreenQuery()).execute()
        // If the data or the tour list is missing, the result is an empty list.
        return response.data?.tours?.nodes ?: emptyList()
    }

    override suspend fun getBundleList(): List<TourStartScreenQuery.Node2> {
        val response = apolloClient.query(TourStartScreenQuery()).execute()
        return response.data?.tourBundles?.nodes ?: emptyList()
    }

    override suspend fun getTourDetail(id: String): SingleTourDetailQuery.Tour? {
        val response = apolloClient.query(SingleTourDetailQuery(id)).execute()
        return response.data?.tour
    }

    override suspend fun getBundleDetail(id: String): SingleBundleQuery.TourBundle? {
        val response = apolloClient.query(SingleBundleQuery(id)).execute()
        return response.data?.tourBundle
    }

    override suspend fun getTourDetailWithSpot(
        tourId: String,
        spotId: String
    ): SingleTourSpotQuery.Tour? {
        val response = apolloClient.query(SingleTourSpotQuery(tourId, spotId)).execute()
        return response.data?.tour
    }

    override suspend fun purchaseProduct(productId: String, purchaseToken: String): Boolean {
        val response = apolloClient.mutation(
            TourPurchaseMutation(
                productId = productId,
                purchaseToken = purchaseToken
            )
        )
            .execute()
        // Comparing with true makes missing data or a null success flag count as a failed
        // purchase.
        return response.data?.tourPurchase?.success == true
    }
}
