package de.obnoza.view.tour

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.michaelflisar.kotbilling.KotBilling
import com.michaelflisar.kotbilling.classes.ProductType
import com.michaelflisar.kotbilling.results.KBPurchaseQuery
import de.obnoza.obnoza.network.graphql.TourStartScreenQuery
import de.obnoza.repository.TourRepository
import de.obnoza.util.RoomUpdaterManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * TourViewModel manages the state for the tour list screen.
 * It handles loading tours from the repository, filtering based on purchase status,
 * and combining regular tours with bundle-specific tours.
 *
 * @property tourRepository Repository for fetching tour and bundle data
 * @property roomUpdaterManager Manager emitting update events that trigger a reload
 */
class TourViewModel(
    private val tourRepository: TourRepository,
    private val roomUpdaterManager: RoomUpdaterManager,
) : ViewModel() {

    /**
     * Represents the state of the tour screen, including available tours,
     * purchased tours, bundles, and loading status.
     *
     * @property otherTours Map of available tours grouped by favorite status (true = favorite)
     * @property boughtTours List of tours the user has purchased (individually or via bundles)
     * @property bundles List of available tour bundles
     * @property isLoading Indicates whether data is currently being loaded
     */
    data class TourState(
        val otherTours: Map<Boolean, List<TourStartScreenQuery.Node>> = mapOf(),
        val boughtTours: List<TourStartScreenQuery.Node> = listOf(),
        val bundles: List<TourStartScreenQuery.Node2> = listOf(),
        val isLoading: Boolean = true,
    )

    private val _tours = MutableStateFlow(TourState())
    val tours: StateFlow<TourState> = _tours.asStateFlow()

    init {
        loadData()
        roomUpdaterManager.updateRoom()
            .flowOn(Dispatchers.IO)
            .onEach { view ->
                when (view) {
                    // Only Spot updates trigger a reload; all other views are ignored.
                    RoomUpdaterManager.View.Spot -> refresh()
                    else -> {}
                }
            }.launchIn(viewModelScope)
    }

    /**
     * Loads all tour data and processes it into the appropriate categories.
     * Filters tours based on purchase status, associates bundle tours with their
     * parent bundles, and organizes available tours by favorite status.
     *
     * This method performs several filtering operations:
     * - Separates tours into bought vs. available
     * - Includes tours from purchased bundles in the bought list
     * - Excludes tours of purchased bundles from the available list
     * - Groups available tours by favorite status for presentation
     */
    private fun loadData() {
        viewModelScope.launch {
            // Each reload, including refresh, shows the loading state again until the new data
            // replaces it.
            _tours.value = _tours.value.copy(isLoading = true)
            val tourList = tourRepository.getTourList()
            val bundles = tourRepository.getBundleList()
            val boughtTours = tourList.filter { it.bought == true }
            val products = KotBilling.queryPurchases(ProductType.InApp)
            // Only the first product id of each purchase is compared with appStoreId. If the
            // result is not a KBPurchaseQuery, this is null and no store purchase counts.
            val subscriptions = (products as? KBPurchaseQuery)?.details?.map { it.products.first() }
            val boughtTourWithStore = tourList.filter { it.appStoreId in (subscriptions ?: emptyList()) }

            val boughtBundleWithStore = bundles.filter { it.appStoreId in (subscriptions ?: emptyList()) }
            // These are the appStoreIds of tours inside purchased bundles. Tours without an id are
            // dropped here.
            val boughtToursFromBundles = boughtBundleWithStore.mapNotNull { it.tours?.nodes?.mapNotNull { it.appStoreId } }.flatten()
            // Bundle tours are rebuilt as Node with bought = true so they can be merged into the
            // bought list.
            val boughtTourIdsFromBundle = boughtBundleWithStore.mapNotNull { it.tours?.nodes }.flatten().map {  node ->
                TourStartScreenQuery.Node(
                    databaseId = node.databaseId,
                    title = node.title,
                    featuredImage = TourStartScreenQuery.FeaturedImage(
                        TourStartScreenQuery.Node1(
                            sourceUrl = node.featuredImage?.node?.sourceUrl
                        )
                    ),
                    fields = null,
                    bought = true,
                    appStoreId = node.appStoreId,
                )
            }
            // A tour counts as available only if bought is exactly false and it was not bought in
            // the store or through a bundle. Sorting favorites first makes groupBy insert the true
            // key first, so favorites come first in the map.
            val otherTours = tourList
                .filter { it.bought == false && it.appStoreId !in (subscriptions ?: emptyList()) && it.appStoreId !in boughtToursFromBundles }
                .sortedByDescending { it.fields?.favoriteTour == true }
                .groupBy { it.fields?.favoriteTour == true }
            // distinctBy keeps the first entry per appStoreId, so backend-bought tours win over
            // store and bundle copies.
            _tours.value = _tours.value.copy(
                otherTours = otherTours,
                boughtTours = (boughtTours + boughtTourWithStore + boughtTourIdsFromBundle).distinctBy { it.appStoreId },
                isLoading = false,
                bundles = bundles,
            )
        }
    }

    /**
     * Refreshes the tour data by reloading from the repository.
     * This is called when the room updater emits a Spot update.
     */
    fun refresh() {
        loadData()
    }

}
