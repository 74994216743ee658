/*
 * Resolves the API and image base addresses for a language from a fixed table, looking up only the
 * entry whose env is "prod" and passing the result through appConfig.withHostOverride.
 */
package de.obnoza.util

import de.obnoza.config.AppConfig
import de.obnoza.network.util.EnvironmentModel
import de.obnoza.network.util.EnvironmentProvider

class EnvironmentProviderImpl(private val appConfig: AppConfig) : EnvironmentProvider {


    private val environments = mutableListOf(
        EnvironmentModel("dev", "de", "https://dev.api.travelapp.example/de/", "https://travelguide-de.example"),
        EnvironmentModel("stage", "de", "https://dev.api.travelapp.example/stage/", "https://stage.travelguide-de.example"),
        EnvironmentModel("prod", "de", "https://api.travelapp.example/de/", "https://travelguide-de.example"),
        EnvironmentModel("dev", "en", "https://dev.api.travelapp.example/de/", "https://travelguide-en.example"),
        EnvironmentModel("stage", "en", "https://dev.api.travelapp.example/stage/", "https://stage.travelguide-en.example"),
        EnvironmentModel("prod", "en", "https://api.travelapp.example/com/", "https://travelguide-en.example")
    )

    override fun getApiUrl(language: String): String {
        // For "en", this picks the apiUrl of the prod/en entry; a language with no prod entry,
        // such as "fr", gets the literal default before the override is applied.
        return appConfig.withHostOverride(environments.firstOrNull { it.env == "prod" && it.language == language }?.apiUrl ?: "https://api.travelapp.example/de/wp-json/app/v1/")
    }

    override fun getImageUrl(language: String): String {
        // Uses the same lookup as getApiUrl but returns imageBaseUrl, with its own fallback.
        return appConfig.withHostOverride(environments.firstOrNull { it.env == "prod" && it.language == language }?.imageBaseUrl ?: "https://travelguide-de.example")
    }
}
