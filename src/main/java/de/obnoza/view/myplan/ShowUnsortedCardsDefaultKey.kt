/*
 * Key function that ignores its argument and always returns null.
 */
package de.obnoza.view.myplan

internal object ShowUnsortedCardsDefaultKey : (Any?) -> Void? {
    override fun invoke(it: Any?): Void? = null
}
