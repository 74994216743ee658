/*
 * Builds a map from each category menu entry to the local categories listed under it. Each
 * category gets a display name, then the list is sorted and grouped under the first menu entry
 * whose id equals the category's id or its parent id.
 */
package de.obnoza.view.spot.domain

import de.obnoza.local.model.CategoryData
import de.obnoza.local.model.CategoryMenuData
import de.obnoza.repository.CategoryMenuRepository
import de.obnoza.repository.CategoryRepository

class CategoryMenuUseCase(
    private val categoryMenuRepository: CategoryMenuRepository,
    private val categoryRepository: CategoryRepository
) {
    suspend fun getCategoryMenus(): Map<CategoryMenuData, List<CategoryData>> {
        val categoriesMenu = categoryMenuRepository.getCategoryMenu()
        val categories = categoryRepository.getCategoriesLocal()

        val updatedCategories = categories.map { category ->
            val categoryName = if (categoriesMenu.any { it.id == category.id }) {
                category.nameAllInTaxonomy
            } else {
                category.name
            }

            // takeIf turns an empty name into null, so the elvis falls back to the original value.
            // For example "bars" becomes "Bars", while "" and null pass through unchanged.
            val formattedCategoryName = categoryName?.takeIf { it.isNotEmpty() }
                ?.replaceFirstChar { it.uppercaseChar() } ?: categoryName

            category.copy(name = formattedCategoryName)
        }

        // Sorting happens before grouping because groupBy keeps input order, so each group comes
        // out sorted by name and then by id. compareBy puts null names first.
        val sorted = updatedCategories.sortedWith(compareBy({ it.name }, { it.id }))

        // find returns the first entry in menu order that matches, so a category matching several
        // entries goes only under the earliest one.
        val categoriesMap: Map<CategoryMenuData?, MutableList<CategoryData>> =
            sorted.groupBy { category ->
                /*check if category id in sub family sorted*/
                categoriesMenu.find { it.id == category.id || it.id == category.parent }
            }.mapValues { it.value.toMutableList() }

        // Categories without a matching menu entry are dropped
        @Suppress("UNCHECKED_CAST")
        return categoriesMap.filterKeys { it != null } as Map<CategoryMenuData, List<CategoryData>>
    }
}
