/*
 * Holds one environment's name, language, API URL and image base URL.
 */
package de.obnoza.network.util

data class EnvironmentModel(
    val env: String,
    val language: String,
    val apiUrl: String,
    val imageBaseUrl: String
)
