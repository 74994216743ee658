/*
 * Loads one spot's details and exposes them as a ViewState flow, with a separate flow for whether
 * the spot is a favorite. On construction it starts loading the first spot, logs an open event,
 * and watches the stored favorites so the flag follows whichever spot is current. loadNext
 * switches to another spot and cancels any load still running. Favorite toggles need a logged-in
 * session; otherwise the state asks the UI to show a register dialog. The "youtube" preference
 * records video consent and is copied into the state on every load.
 */
package de.obnoza.view.spot.detail

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import de.obnoza.local.model.SpotData
import de.obnoza.local.store.Prefs
import de.obnoza.repository.FavoriteSpotRepository
import de.obnoza.tracking.TrackingAnalytics
import de.obnoza.tracking.TrackingEvent
import de.obnoza.tracking.TrackingKey
import de.obnoza.util.RoomUpdaterManager
import de.obnoza.util.TokenSessionManager
import de.obnoza.view.common.domain.SpotFavoriteUseCase
import de.obnoza.view.spot.detail.domain.SpotDetailUseCase
import de.obnoza.view.spot.detail.model.SpotDetailItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest

class SpotDetailViewModel(
    private val arg: Int,
    private val tourId: String?,
    private val isBought: Boolean,
    private val spotDetailUseCase: SpotDetailUseCase,
    private val setFavoriteUseCase: SpotFavoriteUseCase,
    private val tokenSessionManager: TokenSessionManager,
    private val trackingAnalytics: TrackingAnalytics,
    private val favoriteSpotRepository: FavoriteSpotRepository,
    private val prefs: Prefs,
) : ViewModel() {
    private val _data = MutableStateFlow(ViewState())
    val data = _data.asStateFlow()

    private val _isFavorite = MutableStateFlow(false)
    private val isFavorite = _isFavorite.asStateFlow()
    fun isFavorite(): StateFlow<Boolean> {
        return isFavorite
    }

    /**
     * The flag is set at once, before the use case runs, so the UI updates straight away; the
     * favorites observer later brings it in line with what is stored. If no spot has loaded yet,
     * uid 0 is sent.
     */
    fun favoriteClick(isFavorite: Boolean) {
        if (tokenSessionManager.loggedIn()) {
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    _isFavorite.value = isFavorite
                    setFavoriteUseCase.updateFavoriteState(
                        _data.value.spotData?.spot?.uid ?: 0,
                        SpotData.SpotType.DEFAULT.type,
                        isFavorite,
                        TrackingKey.LIKE_SPOT_DETAIL,
                        RoomUpdaterManager.View.SpotDetail
                    )
                }
            }
        } else {
            _data.value = _data.value.copy(showRegisterDialog = true)
        }
    }

    fun hideDialog() {
        _data.value = _data.value.copy(showRegisterDialog = false)
    }

    private var job: Job? = null

    /**
     * The favorites observer reads this, so loadNext changes it before loading and the flag is
     * matched against the spot being shown.
     */
    private var currentSpotId: Int = arg

    init {
        // Kept in job so that loadNext can cancel this first load if the user moves on before it
        // finishes.
        job = viewModelScope.launch { withContext(Dispatchers.IO) { load(arg, tourId) } }
        trackingAnalytics.track(
            TrackingEvent(
                trackingKey = TrackingKey.SPOT_DETAIL_OPEN.value,
                properties = bundleOf(
                    "spot" to arg
                )
            )
        )

        // Beobachte die Favoriten, um den Favoritenstatus aktuell zu halten
        viewModelScope.launch {
            favoriteSpotRepository
                .observeFavoriteSpots()
                .collectLatest { favoriteSpots ->
                    _isFavorite.value = favoriteSpots.any { it.spotId == currentSpotId.toString() }
                }
        }
    }

    /**
     * Sets loading, fetches the spot and sets the favorite flag, then publishes the item with
     * isBought taken from the constructor instead of the fetched value.
     */
    suspend fun load(spotId: Int, tourId: String?) {
        _data.value = _data.value.copy(isLoading = true)
        val data = spotDetailUseCase.getSpotById(spotId, tourId)
        _isFavorite.value = favoriteSpotRepository.getFavoriteSpotById(spotId.toString()) != null
        _data.value =
            _data.value.copy(
                spotData =
                    data.copy(
                        isBought = isBought
                    ),
                isLoading = false,
                consentApplied = prefs.getBoolean("youtube", false)
            )
    }

    fun loadNext(spotId: Int) {
        // Cancelling first stops an older, slower load from overwriting the newer spot's state.
        job?.cancel()
        currentSpotId = spotId
        job = viewModelScope.launch {
            load(spotId, tourId)
        }
    }

    /**
     * Saves consent under the same key that load reads, so later loads keep it applied.
     */
    fun updateConsent() {
        prefs.saveBoolean("youtube", true)
        _data.value = _data.value.copy(consentApplied = true)
    }

    /**
     * isLoading starts as true so the UI shows progress until the first load finishes.
     */
    data class ViewState(
        val spotData: SpotDetailItem? = null,
        val isLoading: Boolean = true,
        val showRegisterDialog: Boolean = false,
        val consentApplied: Boolean = false
    )
}
