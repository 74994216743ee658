package de.obnoza.view.myplan

// Maps a list position to the key of the item at that position.
class ShowUnsortedCardsItemKey(val key: (Any) -> Any, val items: List<Any>) : (Int) -> Any {
    /**
     * index must be within items' bounds, or the lookup throws.
     */
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
