/*
 * Declares a Flow of Result values, each holding a map from a MenuItem to a list of MenuItems.
 */
package de.obnoza.repository

import de.obnoza.network.model.menu.MenuItem
import de.obnoza.util.Result
import kotlinx.coroutines.flow.Flow

interface ViatorMenuRepository {
    fun getViatorMenu(): Flow<Result<Map<MenuItem, List<MenuItem>>>>
}
