/*
 * Draws the expand or collapse icon for one category menu entry, choosing the symbol by whether
 * the entry's key matches the shared selected parent id.
 */
package de.obnoza.view.spot

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Clear
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import de.obnoza.local.model.CategoryData
import de.obnoza.local.model.CategoryMenuData
import de.obnoza.ui.theme.foundation.LtTheme

class CategoryMenuIcon(private val item: Map.Entry<CategoryMenuData?, List<CategoryData?>>, private val selectedCategoryParentId: MutableIntState) {
    @Composable
    fun Content() {
        val key = item.key
        // A null key never matches, so it always shows Add. With parent 3 selected, key id 3 shows
        // Clear and any other id shows Add.
        val icon = if (key != null && getSelectedCategoryParentId(selectedCategoryParentId) == key.id) {
            Icons.Default.Clear
        } else {
            Icons.Default.Add
        }
        Icon(
            imageVector = icon,
            contentDescription = null,
            tint = LtTheme.colors.darkGrey
        )
    }
}
