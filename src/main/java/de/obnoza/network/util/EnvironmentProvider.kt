/*
 * Resolves the API and image URLs for a given language string.
 */
package de.obnoza.network.util

interface EnvironmentProvider {
    fun getApiUrl(language: String): String
    fun getImageUrl(language: String): String
}
