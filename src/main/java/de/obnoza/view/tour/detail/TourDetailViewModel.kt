/*
 * Drives a tour detail screen: it loads the tour, works out whether it is owned, follows its
 * favorite state, fetches a route along its spots and runs the in-app purchase and favorite
 * actions. loadData reads the tour and bundle list, asks the billing library for the tour's price
 * and the user's in-app purchases, and marks the tour bought on a server flag, a direct purchase
 * or an owned bundle containing it. The results go out through three StateFlows that the screen
 * observes. loadData runs once from init and again after each successful purchase.
 */
package de.obnoza.view.tour.detail

import android.app.Activity
import android.app.Application
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.michaelflisar.kotbilling.KotBilling
import com.michaelflisar.kotbilling.classes.Product
import com.michaelflisar.kotbilling.classes.ProductType
import com.michaelflisar.kotbilling.results.KBError
import com.michaelflisar.kotbilling.results.KBProductDetailsList
import com.michaelflisar.kotbilling.results.KBPurchase
import com.michaelflisar.kotbilling.results.KBPurchaseQuery
import de.obnoza.R
import de.obnoza.obnoza.network.graphql.SingleTourDetailQuery
import de.obnoza.repository.DirectionRepository
import de.obnoza.repository.FavoriteSpotRepository
import de.obnoza.repository.TourRepository
import de.obnoza.local.model.SpotData
import de.obnoza.tracking.TrackingAnalytics
import de.obnoza.tracking.TrackingEvent
import de.obnoza.tracking.TrackingKey
import de.obnoza.util.RoomUpdaterManager
import de.obnoza.util.TokenSessionManager
import de.obnoza.view.common.domain.SpotFavoriteUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TourDetailViewModel(
    private val id: Int,
    private val tourRepository: TourRepository,
    private val tokenSessionManager: TokenSessionManager,
    private val setFavoriteUseCase: SpotFavoriteUseCase,
    private val favoriteSpotRepository: FavoriteSpotRepository,
    private val directionRepository: DirectionRepository,
    private val trackingAnalytics: TrackingAnalytics,
    private val roomUpdaterManager: RoomUpdaterManager,
    private val application: Application,
) : ViewModel() {

    /**
     * isLoading defaults to true, so the screen shows loading until the first loadData finishes.
     */
    data class TourDetailState(
        val tour: SingleTourDetailQuery.Tour? = null,
        val formattedPrice: String? = null,
        val isLoading: Boolean = true,
        val showRegisterDialog: Boolean = false,
        val showError: Boolean = false,
    )

    private val _tour = MutableStateFlow(TourDetailState())
    val tour = _tour.asStateFlow()

    private val _isFavorite = MutableStateFlow(false)
    val isFavorite = _isFavorite.asStateFlow()

    private val _routePoints = MutableStateFlow<List<LatLng>>(emptyList())
    val routePoints = _routePoints.asStateFlow()

    init {
        /**
         * The favorites flow is collected only after loadData returns, because both run in this
         * one coroutine. The collection does not end until viewModelScope is cancelled.
         */
        viewModelScope.launch {
            loadData()
            favoriteSpotRepository.observeFavoriteSpots().collectLatest {
                // Favorite spots hold their ids as strings, so the numeric id is converted before
                // comparing.
                _isFavorite.value = it.any { favSpot -> favSpot.spotId == id.toString() }
            }
        }
        /**
         * The open event is tracked right away, without waiting for the data to load.
         */
        trackingAnalytics.track(TrackingEvent(TrackingKey.TOUR_VIEW_DETAIL_OPEN.value, bundleOf("tour" to id)))
    }

    suspend fun loadData() {
        // On a reload after a purchase, the tour already shown stays in state while isLoading is
        // true.
        _tour.value = _tour.value.copy(isLoading = true)
        val res = tourRepository.getTourDetail(id.toString())
        val all = tourRepository.getBundleList()
        // If the tour or its appStoreId is null, the billing library is queried with an empty
        // product id.
        val winnetouProductList = listOf(
            Product(
                res?.appStoreId ?: "",
                ProductType.InApp
            )
        )
        val productDetailsResult =
            KotBilling.queryProducts(winnetouProductList)
        val productDetails =
            (productDetailsResult as? KBProductDetailsList)?.details
        // Only one product was queried, so the first entry, if present, belongs to this tour.
        val cheapestProductDetails = productDetails?.firstOrNull()
        val formattedPrice = cheapestProductDetails?.details?.oneTimePurchaseDetails?.formattedPrice

        val matchingTourProducts = KotBilling.queryPurchases(
            ProductType.InApp
        ) as? KBPurchaseQuery
        val found = matchingTourProducts?.details?.map { purchasedProducts -> purchasedProducts.products.first() }
        val isPurchased = found?.contains(res?.appStoreId ?: "") == true
        // Tours contained in purchased bundles count as purchased too
        val purchasedIdList = all.filter { found?.contains(it.appStoreId) == true }.flatMap { it.tours?.nodes?.mapNotNull { tour -> tour?.appStoreId } ?: listOf() }
        // Example: if bundle "b1" is owned and its nodes list "t1" and "t2", purchasedIdList is
        // ["t1", "t2"], and a tour with appStoreId "t2" counts as bought.
        val isBundlePurchased = purchasedIdList.contains(res?.appStoreId ?: "")
        // Favorite status is read directly here, so it is set before the observer in init starts.
        _isFavorite.value = favoriteSpotRepository.getFavoriteSpotById(id.toString()) != null
        _tour.value = _tour.value.copy(
            tour = res?.copy(
                bought = res.bought == true || isPurchased || isBundlePurchased,
            ), formattedPrice = formattedPrice, isLoading = false
        )
        // The route is fetched in a separate coroutine, so loadData returns, with isLoading
        // already false, without waiting for the directions request.
        viewModelScope.launch {
            // Spots missing either coordinate are dropped from the route.
            val spots = res?.fields?.spots?.mapNotNull {
                val currentLat = it?.spot?.fields?.coordinates?.latitude
                val currentLong = it?.spot?.fields?.coordinates?.longitude
                if(currentLat != null && currentLong != null){
                    LatLng(currentLat, currentLong)
                }else{
                    null
                }
            }
            // With no usable spot, no request is made and routePoints keeps its previous value.
            if (spots.isNullOrEmpty()) return@launch
            val locationFrom = "${spots?.first()?.latitude},${spots?.first()?.longitude}"
            val locationTo = "${spots?.last()?.latitude},${spots?.last()?.longitude}"
            // Example: spots A, B, C, D give from A, to D and waypoints B, C. A single spot gives
            // the same from and to with no waypoints.
            val waypointList = spots?.drop(1)?.dropLast(1)?.map {
                "${it.latitude},${it.longitude}"
            }
            // A null result from the repository is stored as an empty list.
            _routePoints.value = directionRepository.getRoutePoints(locationFrom, locationTo, application.getString(R.string.google_api_key), waypointList ?: emptyList()) ?: emptyList()
        }
    }

    fun startBuying(
        appStoreId: String?,
        activity: Activity
    ) {
        trackingAnalytics.track(TrackingEvent(TrackingKey.TOUR_VIEW_DETAIL_BUY_BUTTON.value, bundleOf("tour" to id)))
        viewModelScope.launch {
            // A null appStoreId is passed as an empty product id.
            when (val result = KotBilling.purchase(activity, Product(appStoreId ?: "", ProductType.InApp))) {
                is KBPurchase -> {
                    // A purchase with no details ends here, with no reload or tracking.
                    if (result.purchase.purchaseDetails.isEmpty()) return@launch
                    val productId = result.purchase.product.id
                    val purchaseToken = result.purchase.purchaseDetails.first().purchaseToken
                    // The purchase is sent to the server only for logged-in users. The local
                    // reload below runs either way.
                    if (tokenSessionManager.loggedIn()) {
                        tourRepository.purchaseProduct(productId, purchaseToken)
                    }
                    loadData()
                    // The update flag is set only after loadData has refreshed the bought state.
                    roomUpdaterManager.setUpdateRoom(RoomUpdaterManager.View.Spot)
                    trackingAnalytics.track(TrackingEvent(TrackingKey.TOUR_VIEW_DETAIL_PURCHASE_SUCCESS.value, bundleOf("productId" to appStoreId)))
                }
                is KBError -> {
                    when (result.errorType) {
                        is KBError.ErrorType.PurchaseCancelled, is KBError.ErrorType.PurchaseFailed -> {}
                        else -> {
                            _tour.value = _tour.value.copy(
                                showError = true
                            )
                        }
                    }
                }
            }
        }
    }

    fun onFavoriteClick(isFavorite: Boolean) {
        // Guests get the register dialog, and the favorite state is left unchanged.
        if (!tokenSessionManager.loggedIn()) {
            _tour.value = _tour.value.copy(
                showRegisterDialog = true
            )
        } else {
            viewModelScope.launch {
                // The update runs on the IO dispatcher. isFavorite changes through the observer
                // started in init, not here.
                withContext(Dispatchers.IO) {
                    setFavoriteUseCase.updateFavoriteState(id, SpotData.SpotType.TOUR.type, isFavorite, TrackingKey.TOUR_VIEW_DETAIL_FAV_BUTTON, RoomUpdaterManager.View.SpotDetail)
                }
            }
        }
    }

    fun hideDialog() {
        // Both dialog flags are cleared together, whichever one was shown.
        _tour.value = _tour.value.copy(
            showRegisterDialog = false,
            showError = false,
        )
    }

}
