/*
 * Registers a user through the repository, then logs the same credentials in through a GraphQL
 * mutation and stores the resulting tokens and credentials in UserStore.
 */
package de.obnoza.view.login.registration.domain

import com.apollographql.apollo.ApolloClient
import de.obnoza.local.store.UserStore
import de.obnoza.obnoza.network.graphql.LoginUserMutation
import de.obnoza.network.model.login.LoginResponse
import de.obnoza.network.model.register.RegisterRequest
import de.obnoza.repository.RegistrationRepository
import de.obnoza.util.Result

class RegistrationUseCase constructor (
    private val registrationRepository: RegistrationRepository,
    private val userStore: UserStore,
    private val apolloClient: ApolloClient
){
    suspend fun register(registerRequest: RegisterRequest): Result<LoginResponse> =
        registrationRepository.register(registerRequest)
            .alsoOnSuccess {
                // The login uses the username and password of the same request, and its response
                // is awaited before either save.
                val response = apolloClient.mutation(
                    LoginUserMutation(
                        registerRequest.username,
                        registerRequest.password
                    )
                ).execute()
                userStore.saveUserData(it.token,registerRequest.email,registerRequest.password)
                // If the response has no data or no login, null is saved for both GraphQL tokens.
                userStore.saveUserGraphData(
                    response.data?.login?.authToken,
                    response.data?.login?.refreshToken
                )
            }
}
