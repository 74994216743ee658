/*
 * Builds a list key by calling key with an index and the item at that index.
 */
package de.obnoza.view.myplan

class IndexedItemKey(
    private val key: (Int, Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    /**
     * An index outside items throws before key is called.
     */
    override fun invoke(index: Int): Any? = key.invoke(index, items[index])
}
