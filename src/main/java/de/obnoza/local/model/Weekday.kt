/*
 * Maps the day numbers 0 (Sunday) to 6 (Saturday) to German day names; fromInt throws
 * NoSuchElementException for any other number, such as 7.
 */
package de.obnoza.local.model

enum class Weekday(val day: Int, val value: String) {
    Sunday(0, "Sonntag"),
    Monday(1, "Montag"),
    Tuesday(2, "Dienstag"),
    Wednesday(3, "Mittwoch"),
    Thursday(4, "Donnerstag"),
    Friday(5, "Freitag"),
    Saturday(6, "Samstag");

    companion object {
        fun fromInt(value: Int) = Weekday.values().first { it.day == value }
    }
}
