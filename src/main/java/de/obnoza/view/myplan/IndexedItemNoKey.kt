/*
 * Gives a null key for any index that exists in items.
 */
package de.obnoza.view.myplan

class IndexedItemNoKey(
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // The item is still read so that an index outside items throws.
        @Suppress("UNUSED_EXPRESSION")
        items[index]
        return null
    }
}
