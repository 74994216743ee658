/*
 * Logs a user in through the repository and, only in its success callback, runs follow-up steps in
 * order: a GraphQL login mutation, saving the REST token, credentials and GraphQL tokens to the
 * user store, sending existing in-app purchases to the tour repository, and marking the spot view
 * for a Room update.
 */
package de.obnoza.view.login.credentials.domain

import com.apollographql.apollo.ApolloClient
import com.michaelflisar.kotbilling.KotBilling
import com.michaelflisar.kotbilling.classes.ProductType
import com.michaelflisar.kotbilling.results.KBPurchaseQuery
import de.obnoza.local.store.UserStore
import de.obnoza.obnoza.network.graphql.LoginUserMutation
import de.obnoza.network.model.login.LoginRequest
import de.obnoza.network.model.login.LoginResponse
import de.obnoza.repository.LoginRepository
import de.obnoza.repository.TourRepository
import de.obnoza.util.Result
import de.obnoza.util.RoomUpdaterManager

class LoginUseCase(
    private val loginRepository: LoginRepository,
    private val userStore: UserStore,
    private val roomUpdaterManager: RoomUpdaterManager,
    private val tourRepository: TourRepository,
    private val apolloClient: ApolloClient
) {
    suspend fun login(loginRequest: LoginRequest): Result<LoginResponse> =
        loginRepository.login(loginRequest).alsoOnSuccess {
            // The REST token and credentials are saved only after the mutation's execute()
            // returns, in the same block as the GraphQL tokens.
            apolloClient.mutation(
                LoginUserMutation(
                    username = loginRequest.username,
                    password = loginRequest.password
                )
            ).execute().also { response ->
                userStore.saveUserData(
                    token = it.token,
                    username = loginRequest.username,
                    password = loginRequest.password
                )
                // If the response has no data or login, both tokens are passed as null.
                userStore.saveUserGraphData(
                    authToken = response.data?.login?.authToken,
                    refreshToken = response.data?.login?.refreshToken
                )
            }

            val queryResult = KotBilling.queryPurchases(ProductType.InApp)
            // A result of any other type casts to null, so no purchases are sent.
            val purchaseResults = queryResult as? KBPurchaseQuery
            purchaseResults?.details?.map {
                // Only the first product of each purchase is paired with its token; first() throws
                // if products is empty.
                it.products.first() to it.purchaseToken
            }?.let { purchasesList ->
                purchasesList.forEach {
                    tourRepository.purchaseProduct(it.first, it.second)
                }
            }

            roomUpdaterManager.setUpdateRoom(RoomUpdaterManager.View.Spot)
        }
}
