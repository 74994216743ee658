package de.obnoza.util

import android.content.Context
import android.content.Intent
import android.net.Uri

object MapProvider {

    /**
     * Hands the position to an installed map or navigation app through a geo: intent. Throws
     * ActivityNotFoundException when no app handles it.
     */
    fun openMapIntent(context: Context, latitude: Double, longitude: Double) {
        val uri = Uri.parse("geo:$latitude,$longitude?q=$latitude,$longitude")
        context.startActivity(Intent(Intent.ACTION_VIEW, uri))
    }
}
