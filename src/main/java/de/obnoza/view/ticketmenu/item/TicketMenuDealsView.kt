/*
 * Shows a full-width clickable deals banner whose image depends on the app's language. The locale
 * list set for the app through AppCompat is checked first, with the system default as fallback.
 * Its language code then picks a German, a Spanish or an English image.
 */
package de.obnoza.view.ticketmenu.item

import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import de.obnoza.R
import de.obnoza.ui.util.noRippleClickable
import java.util.Locale

@Composable
internal fun TicketMenuDealsView(onClick: () -> Unit) {
    val currentLocales = AppCompatDelegate.getApplicationLocales()
    // If the app's locale list is empty, index 0 yields null and the device default applies, so a
    // Spanish device gives es.
    val locale = if (currentLocales[0] != null) currentLocales[0] else Locale.getDefault()
    // Any other language, such as fr, gets the English image.
    val imageId = when (locale!!.language) {
        "de" -> R.drawable.deals_de
        "es" -> R.drawable.deals_es
        else -> R.drawable.deals_en
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .noRippleClickable {
                onClick()
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    )
    {
        val imageBitmap = painterResource(id = imageId)
        Image(
            painter = imageBitmap,
            contentDescription = null,
            modifier = Modifier.fillMaxSize()
        )
    }
}
