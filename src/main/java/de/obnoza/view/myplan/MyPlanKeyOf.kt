/*
 * Turns a key function for items into one that takes an index in the list.
 */
package de.obnoza.view.myplan

class MyPlanKeyOf(
    val key: (Any?) -> Any,
    val items: List<*>,
) : (Int) -> Any? {
    /**
     * The key lambda must return a non-null value; an index out of range throws.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
