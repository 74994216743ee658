/*
 * Orders Int-keyed pairs by key, largest first, ignoring the second value.
 */
package de.obnoza.view.myplan

import kotlin.comparisons.compareValues

class DescendingPairComparator<T> : Comparator<Pair<Int, T>> {
    override fun compare(o: Pair<Int, T>, o1: Pair<Int, T>): Int = compareValues(o1.first, o.first)
}
