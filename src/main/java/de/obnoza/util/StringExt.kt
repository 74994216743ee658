/*
 * Deletes every Unicode So and Cf character, such as emoji and zero-width joiners.
 */
package de.obnoza.util

fun String.removeEmojis(): String {
    return this.replace(
        Regex("[\\p{So}\\p{Cf}]"),
        "" // replacement
    )
}
