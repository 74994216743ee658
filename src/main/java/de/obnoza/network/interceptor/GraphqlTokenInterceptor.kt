/*
 * Adds the app's Basic credential to each Apollo HTTP request, plus a Bearer User-Authorization
 * header when a user auth token is stored. On a 403 with a stored refresh token, it closes that
 * response and refreshes the access token through a separate Apollo client. It then saves the
 * result and sends the request once more with rebuilt headers. The mutex serializes reading the
 * refresh token and the refresh-and-save step across concurrent requests.
 */
package de.obnoza.network.interceptor

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.http.HttpRequest
import com.apollographql.apollo.api.http.HttpResponse
import com.apollographql.apollo.network.http.HttpInterceptor
import com.apollographql.apollo.network.http.HttpInterceptorChain
import com.apollographql.apollo.network.okHttpClient

import de.obnoza.config.AppConfig
import de.obnoza.local.store.UserStore
import de.obnoza.obnoza.network.graphql.LoginUserWithRefreshTokenMutation

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

class GraphqlTokenInterceptor(
    private val userStore: UserStore,
    private val appConfig: AppConfig,
) : HttpInterceptor {

    private val mutex = Mutex()

    override suspend fun intercept(request: HttpRequest, chain: HttpInterceptorChain): HttpResponse {
        var refreshToken: String?
        mutex.withLock {
            refreshToken = userStore.refreshToken
        }

        val newRequest = request.newBuilder()
            .addHeader("Authorization", "Basic ${appConfig.apiBaseCredentials}").apply {
                userStore.authToken?.let { authToken ->
                    addHeader("User-Authorization", "Bearer $authToken")
                }
            }.build()

        val response = chain.proceed(newRequest)
        // Only 403 triggers a refresh, and only with a stored refresh token. Every other status is
        // passed through unchanged.
        if (response.statusCode != 403 || refreshToken == null) return response
        // The body of the rejected response is closed here because it is never read.
        response.body?.close()

        mutex.withLock {
            val tokens = performLoginAndGetAccessToken(refreshToken!!, request.url)
            val access = tokens?.first
            // Tokens are saved only if the login succeeded
            if (tokens != null) userStore.saveUserGraphData(access, tokens.second)
            refreshToken = access
        }

        // Headers are rebuilt from the store, so the retry carries the new token when the refresh
        // succeeded and the old one when it failed.
        val retriedRequest = request.newBuilder()
            .addHeader("Authorization", "Basic ${appConfig.apiBaseCredentials}").apply {
                userStore.authToken?.let { authToken ->
                    addHeader("User-Authorization", "Bearer $authToken")
                }
            }.build()

        return chain.proceed(retriedRequest)
    }

    private suspend fun performLoginAndGetAccessToken(refreshToken: String, url: String): Pair<String, String>? {
        // The login client gets its own OkHttpClient that adds only the Basic header, so the
        // refresh call does not pass through this interceptor again.
        val apolloLoginClient = ApolloClient.Builder()
            .serverUrl(url)
            .okHttpClient(
                OkHttpClient.Builder()
                    .addInterceptor(object : Interceptor {
                        override fun intercept(chain: Interceptor.Chain): Response {
                            val request = chain.request().newBuilder()
                                .addHeader("Authorization", "Basic " + appConfig.apiBaseCredentials)
                                .build()
                            return chain.proceed(request)
                        }
                    }).build()
            ).build()

        val response = apolloLoginClient.mutation(LoginUserWithRefreshTokenMutation(refreshToken)).execute()
        val newAccessToken = response.data?.refreshJwtAuthToken?.authToken ?: ""

        // Returns the new access token paired with the refresh token that was passed in, or null
        // when the mutation yields no token.
        return if (response.data?.refreshJwtAuthToken?.authToken != null) {
            Pair(newAccessToken, refreshToken)
        } else null
    }
}
