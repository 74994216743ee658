package de.obnoza.view.ticketmenu.model

/**
 * TicketItem represents a single ticket option.
 *
 * This lightweight model is used by the ticket menu to display available purchase options.
 *
 * @property name Display name of the ticket option
 * @property url URL for this ticket option
 */
data class TicketItem(
    /** The display name of the ticket option */
    val name: String?,
    /** URL for this ticket option, may be null */
    val url: String?
)
