/*
 * Rewrites each response's Cache-Control header to max-age=600, which is ten minutes. If the
 * request sent that header with exactly no-cache, the response passes through untouched.
 */
package de.obnoza.network.interceptor

import java.util.concurrent.TimeUnit

import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response

class CacheInterceptor : Interceptor {

    companion object {
        private const val CACHE_CONTROL_NO_CACHE = "no-cache"
        private const val CACHE_CONTROL_HEADER = "Cache-Control"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)

        // The match is exact, so a request value such as no-cache, no-store still gets the
        // ten-minute header.
        return if (request.header(CACHE_CONTROL_HEADER) == CACHE_CONTROL_NO_CACHE) {
            response
        } else {
            val cacheControl = CacheControl.Builder()
                .maxAge(10, TimeUnit.MINUTES)
                .build()
            response.newBuilder()
                .header(CACHE_CONTROL_HEADER, cacheControl.toString())
                .build()
        }
    }
}
