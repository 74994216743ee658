/*
 * Loads the ticket menu once, when the ViewModel is created, and exposes it to the UI as a map
 * from each menu item to its child items. Collection runs in viewModelScope, so it is cancelled
 * when the ViewModel is cleared.
 */
package de.obnoza.view.ticketmenu

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import de.obnoza.network.model.menu.MenuItem
import de.obnoza.view.ticketmenu.domain.TicketMenuUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import timber.log.Timber

class TicketMenuViewModel(
    useCase: TicketMenuUseCase,
) : ViewModel() {
    /**
     * Starts empty, so collectors see an empty map until the first success arrives; each success
     * replaces the whole map.
     */
    private val _items = MutableStateFlow(emptyMap<MenuItem, List<MenuItem>>())
    val items: StateFlow<Map<MenuItem, List<MenuItem>>> = _items.asStateFlow()

    init {
        // flowOn moves only the upstream getTickets work onto the IO dispatcher, while onEach runs
        // in viewModelScope's context. Errors are only logged, which leaves the previous map in
        // place.
        useCase
            .getTickets()
            .onStart {}
            .flowOn(Dispatchers.IO)
            .onEach { result ->
                result
                    .onSuccess { _items.value = it }
                    .onError { Timber.e(it) }
            }
            .launchIn(viewModelScope)
    }
}
