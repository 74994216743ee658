/*
 * Holds the UI state for one travel guide page as a single StateFlow of ViewState. Construction
 * loads the guide for the given code on the IO dispatcher and reads the stored video consent flag
 * into the state. Later calls store consent, open or close a register dialog, or toggle a spot
 * favorite. A favorite toggle needs a logged-in session. It looks up the spot to get its uid and
 * type, sends the change, then swaps the edited element into every group of the current page.
 */
package de.obnoza.view.travelguide

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import de.obnoza.local.store.Prefs
import de.obnoza.tracking.TrackingKey
import de.obnoza.util.Result
import de.obnoza.util.RoomUpdaterManager
import de.obnoza.util.TokenSessionManager
import de.obnoza.view.common.domain.SpotFavoriteUseCase
import de.obnoza.view.spot.domain.SpotUseCase
import de.obnoza.view.travelguide.domain.TravelGuideUseCase
import de.obnoza.view.travelguide.model.TravelGuidePageItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TravelGuideViewModel(
    private val arg: Int?,
    private val travelGuideUseCase: TravelGuideUseCase,
    private val prefs: Prefs,
    private val favoriteUseCase: SpotFavoriteUseCase,
    private val tokenSessionManager: TokenSessionManager,
    private val spotUseCase: SpotUseCase,
) : ViewModel() {

    /**
     * Immutable snapshot the screen renders; it starts in the loading state with no page, consent
     * off, no dialog and no error.
     */
    data class ViewState(
        val travelGuideItem: TravelGuidePageItem? = null,
        val isLoading: Boolean = true,
        val consentApplied: Boolean = false,
        val showRegisterDialog: Boolean = false,
        val error: Throwable? = null,
    )

    private val _data = MutableStateFlow(ViewState())
    val data: StateFlow<ViewState> = _data.asStateFlow()

    init {

        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // A null code is sent as 0.
                val result = travelGuideUseCase.getTravelGuideByCode(arg ?: 0)
                when (result) {

                    is Result.Error -> {
                        // On error the page is cleared and loading ends, but the error field keeps
                        // its previous value.
                        _data.value = _data.value.copy(
                            travelGuideItem = null,
                            isLoading = false,
                            consentApplied = prefs.getBoolean(KEY_PREFS_YOUTUBE, false)
                        )
                    }

                    is Result.Success -> {
                        _data.value = _data.value.copy(
                            travelGuideItem = result.data,
                            isLoading = false,
                            consentApplied = prefs.getBoolean(KEY_PREFS_YOUTUBE, false),
                            error = null
                        )
                    }
                }
            }

        }
    }

    /**
     * Saving under KEY_PREFS_YOUTUBE means later instances read consent as true during init; the
     * state flag is then set for the current screen.
     */
    fun updateConsent() {
        prefs.saveBoolean(KEY_PREFS_YOUTUBE, true)
        _data.update { it.copy(consentApplied = true) }
    }

    /**
     * For guests this only sets showRegisterDialog; nothing is sent and the element keeps its old
     * favorite value.
     */
    fun onFavClick(isFavorite: Boolean, element: TravelGuidePageItem.TravelGuideItem.TravelGuideElement) {
        viewModelScope.launch(Dispatchers.IO) {
            if (!tokenSessionManager.loggedIn()) {
                _data.value = _data.value.copy(
                    showRegisterDialog = true
                )
            } else {
                val favElement = element.copy(isFavorite = isFavorite)

                // The spot lookup by element id (0 when the id is null) supplies the uid and spot
                // type that the favorite update needs.
                val spotData = spotUseCase.getSpotById(element.id ?: 0)

                favoriteUseCase.updateFavoriteState(
                    objectId = spotData.uid,
                    spotType = spotData.spotType.type,
                    isFavorite = isFavorite,
                    trackingKey = TrackingKey.LIKE_SPOT,
                    view = RoomUpdaterManager.View.Guide
                )
                // Replace the changed element in the current page state
                _data.update { state ->
                    state.copy(
                    travelGuideItem = state.travelGuideItem?.copy(
                        groups = state.travelGuideItem?.groups?.map { group ->
                            group.copy(
                                elements = group.elements.map {
                                    // Matching is by id, so any element with that id in any group
                                    // takes the new isFavorite value. If no page is loaded,
                                    // travelGuideItem stays null.
                                    if (it.id == favElement.id) favElement else it
                                }
                            )
                        } ?: emptyList()
                    )
                    )
                }
            }
        }
    }

    /**
     * Clears only the dialog flag and leaves the page, loading and consent fields as they are.
     */
    fun hideDialog() {
        _data.value = _data.value.copy(showRegisterDialog = false)
    }

    companion object {
        /**
         * Preference key read during init and written by updateConsent.
         */
        const val KEY_PREFS_YOUTUBE = "youtube"
    }
}
