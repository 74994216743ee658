package de.obnoza.network.interceptor

import android.app.Application
import de.obnoza.config.AppConfig
import de.obnoza.util.EnvironmentProviderImpl
import java.util.Locale
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A REST call goes to the API of the user's language. The app sets no language here, so the
 * device's counts.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BaseUrlInterceptorTest {
    private val deviceLocale = Locale.getDefault()

    @After
    fun restoreLocale() = Locale.setDefault(deviceLocale)

    private fun urlSentFor(language: String, url: String): String {
        Locale.setDefault(Locale(language))
        System.clearProperty(AppConfig.API_HOST_OVERRIDE) // the code's own hosts, whatever ran before
        var sent = ""
        // Stands in for the network at the end of the chain and records where the request went.
        val recorder = Interceptor { chain ->
            sent = chain.request().url.toString()
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body("[]".toResponseBody()).build()
        }
        OkHttpClient.Builder()
            .addInterceptor(BaseUrlInterceptor(EnvironmentProviderImpl(AppConfig())))
            .addInterceptor(recorder)
            .build()
            .newCall(Request.Builder().url(url).build())
            .execute()
            .close()
        return sent
    }

    @Test
    fun replacesTheFirstPathSegmentWithTheLanguagesApi() {
        assertEquals("https://api.travelapp.example/de/spots", urlSentFor("de", "https://api.travelapp.example/de/spots"))
        assertEquals("https://api.travelapp.example/com/myny_user_spots/7", urlSentFor("en", "https://api.travelapp.example/de/myny_user_spots/7"))
    }
}
