/*
 * Stores the user's last chosen language in Prefs and reports whether it differs from the language
 * the app currently runs with.
 */
package de.obnoza.util

import androidx.appcompat.app.AppCompatDelegate
import de.obnoza.local.store.Prefs
import java.util.Locale

class LanguageProvider(
    private val prefs: Prefs,
) {

    fun saveLastSelectedLanguage(language: String) {
        prefs.saveString(LAST_SELECTED_LANGUAGE_KEY, language)
    }

    fun getLastSelectedLanguage(): String? {
        // A missing or empty stored value becomes null.
        return prefs.getString(LAST_SELECTED_LANGUAGE_KEY, "")?.ifEmpty { null }
    }

    fun isLanguageChanged(): Boolean {
        val lastSelectedLanguage = getLastSelectedLanguage()
        val currentAppLocales = AppCompatDelegate.getApplicationLocales()
        // Whole tags are compared, so a saved "de" against a current "de-DE" counts as changed;
        // when the app locale list has no first entry, the device default locale is used.
        val currentLanguage = currentAppLocales[0]?.toLanguageTag() ?: Locale.getDefault().toLanguageTag()
        // If nothing has been saved, this returns false.
        return lastSelectedLanguage != null && lastSelectedLanguage != currentLanguage
    }

    companion object {
        private const val LAST_SELECTED_LANGUAGE_KEY = "last_selected_language"
    }
}
