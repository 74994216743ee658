/*
 * Version compares its dot-separated parts as numbers. A missing part counts as zero, and a
 * non-numeric suffix or part does not change the result.
 */
package de.obnoza.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The comparison the forced update rests on: the server's version against the app's. */
class VersionTest {
    @Test
    fun comparesNumericallyPartByPart() {
        assertTrue(Version("10.2.3") > Version("8.3"))
        // 1.4 beats 1.3.12 because the parts are compared one by one, not as strings or by length.
        assertTrue(Version("1.4") > Version("1.3.12"))
        assertTrue(Version("1.3.1") > Version("1.3"))
    }

    @Test
    fun ignoresSuffixAndPadsShorterVersions() {
        assertEquals(0, Version("3.2.1-alpha").compareTo(Version("3.2.1")))
        assertEquals(0, Version("1.3").compareTo(Version("1.3.0")))
        assertEquals(0, Version("1.x").compareTo(Version("1.0")))
    }
}
