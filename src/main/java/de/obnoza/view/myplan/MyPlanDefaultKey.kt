/*
 * Key function that ignores its item and always returns null.
 */
package de.obnoza.view.myplan

object MyPlanDefaultKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
