package de.obnoza.ui.util

import androidx.compose.ui.graphics.Color

// Falls back to the default accent color when no color is given
fun Color.Companion.fromHex(color: String?): Color {
    return if (!color.isNullOrEmpty()) {
        // A leading "#" is optional; malformed hex makes parseColor throw rather than fall back.
        Color(
            android.graphics.Color.parseColor(
                "#${
                    color.removePrefix(
                        "#"
                    )
                }"
            )
        )
    } else {
        Color(
            android.graphics.Color.parseColor(
                "#FF076A"
            )
        )
    }
}
