package de.obnoza.config

import java.util.Properties

import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * The app's settings. They live in app_config.properties on the class path (src/main/resources)
 * and are read once, when the single instance is built.
 */
class AppConfig {

    private val settings = Properties().apply {
        AppConfig::class.java.getResourceAsStream("/$SETTINGS_FILE")?.use { load(it) }
    }

    /**
     * The one place the host override is read: the system property api.host.override, else the
     * settings entry of that name. Blank means no override.
     */
    private val apiHostOverride: String? =
        (System.getProperty(API_HOST_OVERRIDE) ?: settings.getProperty(API_HOST_OVERRIDE))
            ?.takeIf { it.isNotBlank() }

    val apiBaseUrl: String = withHostOverride(settings.getProperty("api.base.url", ""))

    /**
     * Goes after "Basic " in the Authorization header.
     */
    val apiBaseCredentials: String = settings.getProperty("api.base.credentials", "")

    val oneSignalApiKey: String = settings.getProperty("onesignal.api.key", "")

    val versionName: String = settings.getProperty("version.name", "")

    /**
     * The url with scheme, host and port taken from the host override; unchanged when none is set.
     * For example "https://api.travelapp.example/de/" with the override "http://localhost:8080"
     * gives "http://localhost:8080/de/".
     */
    fun withHostOverride(url: String): String {
        val origin = apiHostOverride?.toHttpUrl() ?: return url
        return url.toHttpUrl().newBuilder()
            .scheme(origin.scheme)
            .host(origin.host)
            .port(origin.port)
            .build()
            .toString()
    }

    companion object {
        private const val SETTINGS_FILE = "app_config.properties"
        const val API_HOST_OVERRIDE = "api.host.override"
    }
}
