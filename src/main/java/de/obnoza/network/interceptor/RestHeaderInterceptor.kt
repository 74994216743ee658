/*
 * Sets the Basic credential on every REST request before it proceeds, and adds a Bearer
 * User-Authorization header when the store holds a token.
 */
package de.obnoza.network.interceptor

import de.obnoza.config.AppConfig
import de.obnoza.local.store.UserStore

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class RestHeaderInterceptor(
    private val appConfig: AppConfig,
    private val userStore: UserStore,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = setHeader(chain.request())
        return chain.proceed(request)
    }

    private fun setHeader(request: Request): Request {
        val builder = request.newBuilder()
        // header() replaces any existing value instead of adding a second one.
        builder.header("Authorization", "Basic ${appConfig.apiBaseCredentials}")
        userStore.token?.let { authToken ->
            builder.header("User-Authorization", "Bearer $authToken")
        }
        return builder.build()
    }
}
