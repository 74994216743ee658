/*
 * Fixed set of display styles, resolved from text by name.
 */
package de.obnoza.network.model

enum class Style {
    IMAGE,
    IMAGE_BIG,
    IMAGE_SMALL,
    IMAGE_TEXT,
    DEALS,
    ICON,
    BUTTON;

    companion object {
        fun fromString(value: String): Style? {
            // Case-insensitive match; unknown names return null.
            return entries.find { it.name.equals(value, ignoreCase = true) }
        }
    }
}
