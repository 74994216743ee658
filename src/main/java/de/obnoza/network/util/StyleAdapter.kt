package de.obnoza.network.util

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import de.obnoza.network.model.Style
import java.util.Locale

/**
 * Moshi adapter mapping [Style] to its lowercase name and back
 */
class StyleAdapter {
    /**
     * Lowercases with the device's default locale.
     */
    @ToJson
    fun toJson(style: Style) = style.name.lowercase(Locale.getDefault())

    /**
     * Mapping of unrecognised strings is left to Style.fromString.
     */
    @FromJson
    fun fromJson(style: String) = Style.fromString(style)
}
