package de.obnoza.view.ticketmenu.domain

import de.obnoza.network.model.menu.MenuItem
import de.obnoza.repository.ViatorMenuRepository
import de.obnoza.util.Result
import kotlinx.coroutines.flow.Flow

/**
 * Business logic use-case for retrieving the ticket menu data.
 *
 * @param repository The repository to provide the data.
 */
class TicketMenuUseCase(private val repository: ViatorMenuRepository) {

    /**
     * Retrieves a flow of Result containing a map of MenuItem to List<MenuItem>,
     * representing the ticket menu data.
     *
     * @return A Flow emitting Result objects wrapping a map with MenuItem as the key
     *   and a list of MenuItem as the value.
     */
    fun getTickets(): Flow<Result<Map<MenuItem, List<MenuItem>>>> {
        // Passes the repository flow through unchanged, so its emissions, including any error
        // results, reach the caller as-is; nothing here maps, catches or filters them.
        return repository.getViatorMenu()
    }
}
