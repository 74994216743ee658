package de.obnoza.repository

import de.obnoza.network.ObnoZaApi
import de.obnoza.network.model.menu.MenuItem
import de.obnoza.network.util.safeCall
import de.obnoza.util.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ViatorMenuRepositoryImpl(internal val api: ObnoZaApi) :
    ViatorMenuRepository {
    /**
     * Emits exactly one value per collection. A null item list becomes an empty map rather than a
     * failure.
     */
    override fun getViatorMenu(): Flow<Result<Map<MenuItem, List<MenuItem>>>> = flow {
        // Fetch menu items from API
        val data = safeCall { api.getViatorMenu() }
        // Map the menu items into a grouped structure
        emit(data.map { groupMenuItems(it.items ?: emptyList()) })
    }

    // Groups menu items by their parent-child relationships
    internal fun groupMenuItems(menuItems: List<MenuItem>): Map<MenuItem, List<MenuItem>> {
        // mutableMapOf keeps insertion order, so a parent is placed where its first child or
        // itself is first met.
        val groupedMenu = mutableMapOf<MenuItem, MutableList<MenuItem>>()

        menuItems.forEach { item ->
            // If the item has a parentId, it's a child of another item
            if (item.parentId != null) {
                // Find the parent item based on the parentId
                val parent = menuItems.firstOrNull { it.id == item.parentId }
                // Grouping is one level deep. For A, then B (child of A), then C (child of B), the
                // result is A→[B] and B→[C], so B is both a key and a child.
                if (parent != null) {
                    // If parent found, group it with its children
                    groupedMenu.getOrPut(parent) { mutableListOf() }.add(item)
                } else {
                    // If parent not found, treat it as a standalone item
                    groupedMenu.getOrPut(item) { mutableListOf() }
                }
            } else {
                // If no parentId, treat it as a standalone item
                groupedMenu.getOrPut(item) { mutableListOf() }
            }
        }

        return groupedMenu
    }
}
