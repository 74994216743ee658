package de.obnoza.network.interceptor

import com.squareup.moshi.Moshi

import de.obnoza.config.AppConfig
import de.obnoza.local.store.UserStore
import de.obnoza.network.model.login.LoginRequest
import de.obnoza.network.model.login.LoginResponse

import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/**
 * Adds the stored REST user token. On a 403 it signs in again with the stored user name and
 * password, saves the new token and retries the request once, as GraphqlTokenInterceptor does for
 * the GraphQL token.
 */
class TokenInterceptor(
    private val userStore: UserStore,
    private val appConfig: AppConfig,
    private val moshi: Moshi,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(withToken(chain.request()))
        // Only 403 triggers a new sign-in, and only while a user's credentials are stored.
        if (response.code != 403) return response
        val userName = userStore.userName ?: return response
        val password = userStore.password ?: return response
        response.close()

        synchronized(this) {
            login(chain, userName, password)?.let { token ->
                userStore.saveUserData(token, userName, password)
            }
        }
        return chain.proceed(withToken(chain.request()))
    }

    private fun withToken(request: Request): Request {
        val token = userStore.token ?: return request
        return request.newBuilder().header("User-Authorization", "Bearer $token").build()
    }

    /**
     * Posts to user/login through the rest of the chain, which sets the language's API address and
     * the Basic credentials. Returns null when the sign-in fails.
     */
    private fun login(chain: Interceptor.Chain, userName: String, password: String): String? {
        val body = moshi.adapter(LoginRequest::class.java)
            .toJson(LoginRequest(userName, password))
            .toRequestBody("application/json;charset=UTF-8".toMediaType())
        val request = Request.Builder()
            .url(appConfig.apiBaseUrl + "user/login")
            .post(body)
            .build()
        return chain.proceed(request).use { response ->
            if (!response.isSuccessful) return null
            response.body?.string()?.let { moshi.adapter(LoginResponse::class.java).fromJson(it)?.token }
        }
    }
}
