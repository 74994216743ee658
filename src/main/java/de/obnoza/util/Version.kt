/*
 * Compares version strings numerically, one dotted part at a time.
 */
package de.obnoza.util

import kotlin.math.max

class Version(private val value: String) : Comparable<Version> {

    /**
     * Parsed once on first use; the hyphen suffix is dropped, so 1.4.1-beta equals 1.4.1.
     */
    private val splitted: List<Int> by lazy {
        value // e.g. "1.4.1-beta"
            .split("-").first() // "1.4.1"
            .split(".") // [1, 4, 1]
            .map { it.toIntOrNull() ?: 0 } // [1, 4, 1] | [1, 4, 0] if invalid entry
    }

    /**
     * Following outputs are true:
     * 3.2.1-alpha > 3.2.0
     * 1.4.0   > 1.3.1
     * 10.2.3  > 8.3
     * 1.3.1   > 1.3
     * 1.4     > 1.3.12
     */
    override fun compareTo(other: Version): Int {
        val maxIteration = max(splitted.size, other.splitted.size)
        for (i in 0 until maxIteration) {
            // Missing parts count as 0, so 1.3 equals 1.3.0, and 1.3.1 > 1.3 because 1 > 0.
            val x = splitted.getOrNull(i) ?: 0
            val y = other.splitted.getOrNull(i) ?: 0
            val comparison = x.compareTo(y)
            // The first differing part decides: for 1.4 against 1.3.12, 4 > 3 returns a positive
            // value before 12 is checked.
            if(comparison != 0){
                return comparison
            }
        }
        return 0
    }

}
