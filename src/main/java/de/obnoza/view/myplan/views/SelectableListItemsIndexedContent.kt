/*
 * Renders one lazy-list row by index: row 0 goes through SelectableListItemUnsorted and later rows
 * through SelectableListItem with their position, each flagged selected when equal to
 * selectedItem.
 */
package de.obnoza.view.myplan.views

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import de.obnoza.view.myplan.MyPLanListType

class SelectableListItemsIndexedContent(

    private val items: List<MyPLanListType.HeaderType>,
    private val selectedItem: MyPLanListType.HeaderType,
    private val onItemSelected: (listIndex: Int, selectedField: MyPLanListType.HeaderType) -> Unit,
    val inlinedItems : List<MyPLanListType.HeaderType>
) {
    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        val selectableItem = items[index]
        if (index == 0) {
                // Keyed on callback and index, so recomposition reuses this lambda, which prepends
                // the row index to the clicked item.
                val onClick = remember(onItemSelected, index) {
                    { item: MyPLanListType.HeaderType -> onItemSelected(index, item) }
                }
                SelectableListItemUnsorted(selectableItem, selectableItem == selectedItem, onClick)

        }
        else {
            // Taken from inlinedItems rather than items, so an empty inlinedItems gives -1.
            val lastIndex = inlinedItems.lastIndex
            val onClick = remember(onItemSelected, index) {
                { item: MyPLanListType.HeaderType -> onItemSelected(index, item) }
            }
            SelectableListItem(selectableItem, index, lastIndex, selectableItem == selectedItem, onClick)
        }
    }
}
