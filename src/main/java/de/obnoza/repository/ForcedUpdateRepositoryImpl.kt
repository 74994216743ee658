/*
 * Asks the backend for the minimum supported Android version and reports whether the installed app
 * version is below it. The network call is wrapped in safeCall, and its Result is mapped to a
 * Boolean after both version strings are logged at error level.
 */
package de.obnoza.repository

import de.obnoza.config.AppConfig
import de.obnoza.network.ObnoZaApi
import de.obnoza.network.util.safeCall
import de.obnoza.util.Result
import de.obnoza.util.Version
import timber.log.Timber

class ForcedUpdateRepositoryImpl(private val api: ObnoZaApi, val appConfig: AppConfig) : ForcedUpdateRepository {

    override suspend fun checkForcedUpdate(): Result<Boolean> {
        val result = safeCall {
            api.forcedUpdateCheck()
        }
        return result.map {
            Timber.e(appConfig.versionName)
            Timber.e(it.minAndroidVersion)
            // An update is required when the installed version is below the minimum supported one
            Version(appConfig.versionName) < Version(it.minAndroidVersion)
        }
    }
}
