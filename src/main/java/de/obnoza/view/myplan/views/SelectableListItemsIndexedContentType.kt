package de.obnoza.view.myplan.views

import de.obnoza.view.myplan.MyPLanListType

/**
 * Gives every row a null content type; an index outside items still throws.
 */
class SelectableListItemsIndexedContentType(
    private val items: List<MyPLanListType.HeaderType>
) : (Int) -> Any? {
    // Items share no content type; the lookup only keeps the index checked.
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
