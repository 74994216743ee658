/*
 * Lists the selectable app languages, each with a string resource id for its label, a flag emoji
 * and a language code.
 */
package de.obnoza.util

import de.obnoza.R

enum class Language(val label: Int, val flagEmoji: String, val value: String) {
    ENGLISH(R.string.language_en, "🇺🇸", "en"),
    GERMAN(R.string.language_de, "🇩🇪", "de"),
    DEFAULT(R.string.language_default, "", "")
}
