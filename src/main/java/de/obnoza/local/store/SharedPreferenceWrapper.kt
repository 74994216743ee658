/*
 * Keeps key-value settings in one private SharedPreferences file named by PREFS_NAME. Each save
 * opens its own editor and applies it, and each read returns the caller's default when the key is
 * absent.
 */
package de.obnoza.local.store

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

/**
 * Prefs over the app's plain SharedPreferences file; values are stored unencrypted (see SecurePrefs
 * for secrets).
 */
class SharedPreferenceWrapper(context: Context) : Prefs {
    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    override fun saveString(key: String, value: String) {
        // Without commit = true, edit applies the change asynchronously: reads in this process see
        // the new value at once, but the disk write may finish later.
        sharedPreferences.edit { putString(key, value) }
    }

    override fun saveInt(key: String, value: Int) {
        sharedPreferences.edit { putInt(key, value) }
    }

    override fun saveBoolean(key: String, value: Boolean) {
        sharedPreferences.edit { putBoolean(key, value) }
    }

    override fun getString(key: String, defaultValue: String): String? =
        sharedPreferences.getString(key, defaultValue)

    override fun getInt(key: String, defaultValue: Int): Int =
        sharedPreferences.getInt(key, defaultValue)

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean =
        sharedPreferences.getBoolean(key, defaultValue)

    override fun clear() {
        sharedPreferences.edit { clear() }
    }

    companion object {
        private const val PREFS_NAME = "prefs"
    }
}
