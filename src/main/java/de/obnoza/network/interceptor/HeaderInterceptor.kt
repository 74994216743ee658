/*
 * OkHttp interceptor that rebuilds every outgoing request so it carries Basic credentials from
 * AppConfig. When UserStore holds a token, it also adds a Bearer User-Authorization header.
 */
package de.obnoza.network.interceptor

import de.obnoza.config.AppConfig
import de.obnoza.local.store.UserStore
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class HeaderInterceptor(private val appConfig: AppConfig, private val userStore: UserStore) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        return chain.proceed(setHeader(chain.request()))
    }

    private fun setHeader(request: Request) : Request {
        val requestBuilder = request.newBuilder()

        // header() replaces any value of the same name already on the request instead of adding a
        // second one.
        requestBuilder.header("Authorization", "Basic "+ appConfig.apiBaseCredentials)

        userStore.token?.let {
            requestBuilder.header("User-Authorization", "Bearer $it")
        }

        return requestBuilder.build()
    }
}
