/*
 * Turns a function that gives a content type for an item into one that takes the item's index in
 * the list.
 */
package de.obnoza.view.myplan

class MyPlanContentTypeOf(
    val contentType: (Any?) -> Any?,
    val items: List<*>,
) : (Int) -> Any? {
    /**
     * Indexing the list throws if the index is out of range.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
