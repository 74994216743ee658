/*
 * Rewrites every outgoing URL onto the API base for the app's current language, which comes from
 * the AppCompat application locales or else the system default.
 */
package de.obnoza.network.interceptor

import androidx.appcompat.app.AppCompatDelegate

import de.obnoza.network.util.EnvironmentProvider

import java.util.Locale

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Response

class BaseUrlInterceptor(
    private val environmentProvider: EnvironmentProvider
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val locale: Locale = AppCompatDelegate.getApplicationLocales()[0] ?: Locale.getDefault()
        val request = chain.request()
        // Drop the first path segment and prefix the rest with the locale-specific API URL
        val urlList = request.url.encodedPathSegments.subList(1, request.url.encodedPathSegments.size)
        val url = urlList.joinToString(separator = "/")
        val requestUrl = (environmentProvider.getApiUrl(locale.language ?: "") + url).toHttpUrl()
        return chain.proceed(request.newBuilder().url(requestUrl).build())
    }
}
