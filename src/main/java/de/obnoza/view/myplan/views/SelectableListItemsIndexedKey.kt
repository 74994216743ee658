/*
 * A lazy-list key function that passes each index and its item to key; an out-of-range index
 * throws.
 */
package de.obnoza.view.myplan.views

import de.obnoza.view.myplan.MyPLanListType

class SelectableListItemsIndexedKey(
    private val key: (index: Int, item: MyPLanListType.HeaderType) -> Any,
    private val items: List<MyPLanListType.HeaderType>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key.invoke(index, items[index])
}
