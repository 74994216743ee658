/*
 * Moshi wrapper of the ticket menu's item list, null when absent.
 */
package de.obnoza.network.model.menu

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TicketMenu(
    @Json(name = "items") val items: List<MenuItem>? = null
)
