/*
 * Declares a single suspend check that returns a Boolean wrapped in Result.
 */
package de.obnoza.repository

import de.obnoza.util.Result

interface ForcedUpdateRepository {
    suspend fun checkForcedUpdate(): Result<Boolean>
}
