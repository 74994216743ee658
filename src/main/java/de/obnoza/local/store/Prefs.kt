/*
 * Declares key-based save and read operations for strings, ints and booleans, each read taking a
 * default value, plus clear.
 */
package de.obnoza.local.store

interface Prefs {
    fun saveString(key: String, value: String)

    fun saveInt(key: String, value: Int)

    fun saveBoolean(key: String, value: Boolean)

    fun getString(key: String, defaultValue: String): String?

    fun getInt(key: String, defaultValue: Int): Int

    fun getBoolean(key: String, defaultValue: Boolean): Boolean

    fun clear()
}
