/*
 * Loads spots, keeps the open ones sorted by name, and narrows them by district, category and
 * distance from a center before publishing them in a SpotState flow. District and category choices
 * live in two ids where 0 means no filter, and narrowed results are memoized per center, ids and
 * radius until a reload or user action clears the map. Favorite flags on the shown list are
 * patched in place whenever the favorites store changes. The init block starts both listeners and
 * then loads spots and menus, and most work runs in viewModelScope on the IO dispatcher.
 */
package de.obnoza.view.spot

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import de.obnoza.local.model.SpotData
import de.obnoza.repository.FavoriteSpotRepository
import de.obnoza.tracking.TrackingKey
import de.obnoza.util.LatLng
import de.obnoza.util.LocationProvider
import de.obnoza.util.MapHelper
import de.obnoza.util.RoomUpdaterManager
import de.obnoza.util.TokenSessionManager
import de.obnoza.view.common.domain.SpotFavoriteUseCase
import de.obnoza.view.spot.domain.CategoryMenuUseCase
import de.obnoza.view.spot.domain.DistrictMenuUseCase
import de.obnoza.view.spot.domain.SpotUseCase
import de.obnoza.view.spot.model.SpotItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import java.util.concurrent.ConcurrentHashMap

/**
 * setFavoriteUseCase is internal rather than private, so other code in the module can reach it
 * through this instance.
 */
class SpotViewModel(
    private val spotUseCase: SpotUseCase,
    private val tokenSessionManager: TokenSessionManager,
    internal val setFavoriteUseCase: SpotFavoriteUseCase,
    private val roomUpdaterManager: RoomUpdaterManager,
    private val districtMenuUseCase: DistrictMenuUseCase,
    private val categoryMenuUseCase: CategoryMenuUseCase,
    private val locationProvider: LocationProvider,
    private val favoriteSpotRepository: FavoriteSpotRepository,
) : ViewModel() {

    /**
     * Single source of screen state; data exposes it read-only.
     */
    private val _data = MutableStateFlow(SpotState())
    val data: StateFlow<SpotState> get() = _data

    /**
     * Replaced wholesale by each fetchData; every filter and search starts from this list, not
     * from the list currently shown.
     */
    private var allItems: List<SpotItem> = emptyList()
    /**
     * 0 disables the district filter; set by filterByDistrict and reused by fetchData, search and
     * stationsWithin.
     */
    private var filterDistrictId: Int = 0
    /**
     * 0 disables the category filter; set by filterByCategory and reused by the other loaders.
     */
    private var filterCategoryId: Int = 0

    // Cache for filtered items to avoid redundant computations
    private val filteredItemsCache = ConcurrentHashMap<FilterCacheKey, List<SpotItem>>()

    // Cache key for filtered items
    data class FilterCacheKey(
        val center: LatLng,
        val districtId: Int,
        val categoryId: Int,
        val radiusKm: Double,
    )

    init {
        // Spot signals are ignored, SpotDetail reloads and re-syncs favorites, Language also
        // reloads both menus, and any other view only reloads.
        roomUpdaterManager.updateRoom()
            .flowOn(Dispatchers.IO)
            .onEach { view ->
                when (view) {
                    RoomUpdaterManager.View.Spot -> {
                        // Returning from onEach skips just this emission; collection continues.
                        return@onEach
                    }
                    RoomUpdaterManager.View.SpotDetail -> {
                        fetchData("")
                        // fetchData only launches its load, so this runs against whatever list the
                        // state holds at this moment.
                        updateFavoriteStates()
                    }
                    RoomUpdaterManager.View.Language -> {
                        fetchData("")
                        fetchDistricts()
                        fetchCategories()
                    }
                    else -> {
                        // Data changed - invalidate cache and refresh
                        fetchData("")
                    }
                }
            }
            .launchIn(viewModelScope)

        // Observe favorite spots changes and update UI immediately
        viewModelScope.launch {
            // Each emission triggers a re-sync of flags on the shown list; the emitted value
            // itself is not used.
            favoriteSpotRepository.observeFavoriteSpots()
                .flowOn(Dispatchers.IO)
                .collect {
                    updateFavoriteStates()
                }
        }

        // Runs after both listeners are attached, so signals arriving during startup also trigger
        // reloads.
        fetchData("")
        fetchDistricts()
        fetchCategories()
    }

    /**
     * Updates favorite states of items currently in the list without a full data refresh.
     */
    private fun updateFavoriteStates() {
        val currentList = _data.value.list
        // Only a snapshot check; the list actually patched is read again inside update.
        if (currentList.isEmpty()) return
        
        viewModelScope.launch(Dispatchers.IO) {
            // Keyed by spotId and looked up with the item id as a string, so a null item id looks
            // up null.
            val favoriteIds = favoriteSpotRepository.getAllSpots().associateBy { it.spotId }
            _data.update { state ->
            val updatedList = state.list.map { spotItem ->
                val isFav = favoriteIds.containsKey(spotItem.id?.toString())
                // Unchanged items keep their instance, so a list with no flag changes compares
                // equal to the old one.
                if (spotItem.isFavorite != isFav) {
                    spotItem.copy(isFavorite = isFav)
                } else {
                    spotItem
                }
            }
            
            // Returning the same state leaves the flow value untouched and emits nothing.
            if (updatedList != state.list) state.copy(list = updatedList) else state
            }
        }
    }

    private fun fetchDistricts() {
        // Menus load independently and may land before or after the spot list.
        viewModelScope.launch(Dispatchers.IO) {
            val districts = districtMenuUseCase.getDistrictMenus()
            _data.update { it.copy(districtMenus = districts) }
        }
    }

    private fun fetchCategories() {
        viewModelScope.launch(Dispatchers.IO) {
            val categories = categoryMenuUseCase.getCategoryMenus()
            _data.update { it.copy(categoriesMenu = categories) }
        }
    }

    private fun clearCache() {
        filteredItemsCache.clear()
    }

    fun fetchData(query: String) {
        // Cleared before the launch so no result computed from the previous allItems is served
        // again.
        clearCache()
        viewModelScope.launch(Dispatchers.IO) {
            _data.update { it.copy(isLoading = true) }
            // Closed spots are dropped before sorting.
            allItems = spotUseCase.getAllSpots(query).filter { !it.closed }.sortedBy { it.name }
            // Device location and current filter ids with the default radius.
            val fetchedList = getFilteredItems(
                center = locationProvider.getLocation(),
                districtId = filterDistrictId,
                categoryId = filterCategoryId,
                radiusKm = 5.163,
            )
            _data.update { it.copy(list = fetchedList, isLoading = false) }
        }
    }

    /**
     * Without a login only the register dialog flag is set; otherwise the shown list is patched
     * first and the change is then persisted on IO.
     */
    fun favoriteClick(isFavorite: Boolean, spot: SpotItem) {
        clearCache()
        if (!tokenSessionManager.loggedIn()) {
            _data.value = _data.value.copy(showRegisterDialog = true)
        } else {
            viewModelScope.launch {
                val updatedList = _data.value.list.map {
                    if (it.id == spot.id) {
                        it.copy(isFavorite = isFavorite)
                    } else {
                        it
                    }
                }
                _data.value = _data.value.copy(list = updatedList, isLoading = false)
                withContext(Dispatchers.IO) {
                    // A null spot id is sent as 0.
                    setFavoriteUseCase.updateFavoriteState(
                        objectId = spot.id ?: 0,
                        spotType = SpotData.SpotType.DEFAULT.type,
                        isFavorite = isFavorite,
                        trackingKey = TrackingKey.LIKE_SPOT,
                        view = RoomUpdaterManager.View.SpotDetail,
                    )
                }
            }
        }
    }

    /**
     * Clears the flag favoriteClick sets for users who are not logged in.
     */
    fun hideDialog() {
        _data.value = _data.value.copy(showRegisterDialog = false)
    }

    /**
     * radius is in meters and is divided by 1000, e.g. 2500 becomes 2.5 km; 0 becomes 0.0 and is
     * later replaced by the default radius. The cache is not cleared, so repeating the same center
     * and radius can reuse a stored result.
     */
    fun stationsWithin(latitude: Double, longitude: Double, radius: Double) {
        viewModelScope.launch(Dispatchers.IO) {
            _data.update { it.copy(
                list = getFilteredItems(
                    center = LatLng(latitude, longitude),
                    districtId = filterDistrictId,
                    categoryId = filterCategoryId,
                    radiusKm = radius / 1000,
                ),
            ) }
        }
    }

    fun filterByDistrict(districtId: Int) {
        clearCache()
        // Stored before the launch so that later search and fetchData calls see the new district.
        filterDistrictId = districtId

        viewModelScope.launch(Dispatchers.IO) {
            _data.update { it.copy(
                list = getFilteredItems(
                    center = locationProvider.getLocation(),
                    districtId = districtId,
                    categoryId = filterCategoryId,
                    radiusKm = 5.163,
                ),
            ) }
        }
    }

    fun filterByCategory(categoryId: Int) {
        clearCache()
        // Stored before the launch so that later loaders see the new category.
        filterCategoryId = categoryId

        viewModelScope.launch(Dispatchers.IO) {
            _data.update { it.copy(
                list = getFilteredItems(
                    center = locationProvider.getLocation(),
                    districtId = filterDistrictId,
                    categoryId = categoryId,
                    radiusKm = 5.163,
                ),
            ) }
        }
    }

    /**
     * Runs in the caller's context. A non-empty query matches names case-insensitively within the
     * district and category filters, ignoring distance and the cache, e.g. "park" matches
     * "Stadtpark". An empty query restores the default-radius list around the device location.
     */
    suspend fun search(query: String) {
        val filteredItems = if (query.isNotEmpty()) {
            val baseItems = if (filterDistrictId == 0 && filterCategoryId == 0) {
                allItems
            } else {
                allItems
                    .asSequence()
                    .filter { filterDistrictId == 0 || filterDistrictId == it.parentDistrictId }
                    .filter { filterCategoryId == 0 || it.categoriesIncludingParents?.any { categoryIncluding -> categoryIncluding == filterCategoryId } ?: false }
                    .toList()
            }

            baseItems.filter {
                // Items with a null name never match.
                it.name?.contains(query, ignoreCase = true) == true
            }
        } else {
            getFilteredItems(
                center = locationProvider.getLocation(),
                districtId = filterDistrictId,
                categoryId = filterCategoryId,
                radiusKm = 5.163,
            )
        }

        // Assigned directly rather than through update.
        _data.value = _data.value.copy(list = filteredItems, isLoading = false)
    }

    /**
     * Asks the repository directly, independent of the flags in the shown list.
     */
    suspend fun isFavorite(id: Int): Boolean {
        return favoriteSpotRepository.getFavoriteSpotById(id.toString()) != null
    }

    private suspend fun getFilteredItems(
        center: LatLng,
        districtId: Int,
        categoryId: Int,
        radiusKm: Double,
    ): List<SpotItem> = withContext(Dispatchers.IO) {
        // Check cache first
        val cacheKey = FilterCacheKey(center, districtId, categoryId, radiusKm)
        // Empty results are never served from the cache, so a radius containing no spots is
        // filtered again on every call.
        filteredItemsCache[cacheKey]?.let { if (it.isNotEmpty()) return@withContext it }

        val filteredItems = getFilteredItemsInternal(center, districtId, categoryId, radiusKm)

        // Cache the result
        filteredItemsCache[cacheKey] = filteredItems

        return@withContext filteredItems
    }

    private suspend fun getFilteredItemsInternal(
        center: LatLng,
        districtId: Int,
        categoryId: Int,
        radiusKm: Double,
    ): List<SpotItem> {
        // Compute maxDistanceKm if not provided
        val maxDistanceKm = if (radiusKm == 0.0) 5.163 else radiusKm

        // Filter allItems by districtId and categoryId if provided
        val filteredByDistrictAndCategory = if (districtId == 0 && categoryId == 0) {
            // With no filter, the full list is passed on unchanged.
            allItems
        } else {
            // A category matches if it appears anywhere in categoriesIncludingParents; an item
            // whose list is null is excluded when a category is set.
            allItems.asSequence()
                .filter { districtId == 0 || districtId == it.parentDistrictId }
                .filter { categoryId == 0 || it.categoriesIncludingParents?.any { categoryIncluding -> categoryIncluding == categoryId } ?: false }
                .toList()
        }

        // Filter items by radius
        return MapHelper.filterItemsByRadius(
            center = center,
            items = filteredByDistrictAndCategory,
            radiusKm = maxDistanceKm,
        )
    }

    /**
     * Replaces the list with only the tapped spot; the filter ids stay as they are, so the next
     * filter call rebuilds the ranged list.
     */
    fun onSpotItemClick(item: SpotItem) {
        clearCache()
        viewModelScope.launch(Dispatchers.IO) {
            _data.update { it.copy(list = listOf(item)) }
        }
    }

    /**
     * Shows the cluster's spots exactly as given, without filtering or sorting.
     */
    fun onSpotClusterClick(item: List<SpotItem>) {
        clearCache()
        viewModelScope.launch(Dispatchers.IO) {
            _data.update { it.copy(list = item) }
        }
    }
}
