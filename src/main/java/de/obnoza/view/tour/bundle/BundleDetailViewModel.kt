/*
 * Backs a tour bundle detail screen by merging the bundle loaded from TourRepository with the
 * price and past purchases reported by KotBilling into one BundleDetailState flow, plus a separate
 * favorite flag. Construction tracks an open event and starts a coroutine that runs loadData, then
 * keeps isFavorite in step with the stored favorite spots. startBuying tracks a buy event and runs
 * the billing purchase, reports the purchase token to the backend for logged-in users, reloads the
 * state and flags the Spot view for a refresh. hideDialog clears the dialog flags.
 */
package de.obnoza.view.tour.bundle

import android.app.Activity
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.michaelflisar.kotbilling.KotBilling
import com.michaelflisar.kotbilling.classes.Product
import com.michaelflisar.kotbilling.classes.ProductType
import com.michaelflisar.kotbilling.results.KBError
import com.michaelflisar.kotbilling.results.KBProductDetailsList
import com.michaelflisar.kotbilling.results.KBPurchase
import com.michaelflisar.kotbilling.results.KBPurchaseQuery
import de.obnoza.obnoza.network.graphql.SingleBundleQuery
import de.obnoza.repository.FavoriteSpotRepository
import de.obnoza.repository.TourRepository
import de.obnoza.tracking.TrackingAnalytics
import de.obnoza.tracking.TrackingEvent
import de.obnoza.tracking.TrackingKey
import de.obnoza.util.RoomUpdaterManager
import de.obnoza.util.TokenSessionManager
import de.obnoza.view.common.domain.SpotFavoriteUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * The Int id is turned into a String wherever it is passed to a repository or compared with a spot
 * id.
 */
class BundleDetailViewModel(
    private val id: Int,
    private val tourRepository: TourRepository,
    private val tokenSessionManager: TokenSessionManager,
    private val setFavoriteUseCase: SpotFavoriteUseCase,
    private val favoriteSpotRepository: FavoriteSpotRepository,
    private val trackingAnalytics: TrackingAnalytics,
    private val roomUpdaterManager: RoomUpdaterManager,
) : ViewModel() {

    /**
     * isLoading defaults to true, so the screen shows a loading state until the first loadData
     * call finishes.
     */
    data class BundleDetailState(
        val bundle: SingleBundleQuery.TourBundle? = null,
        val formattedPrice: String? = null,
        val isLoading: Boolean = true,
        val showRegisterDialog: Boolean = false,
        val showError: Boolean = false,
    )

    private val _bundle = MutableStateFlow(BundleDetailState())
    val bundle = _bundle.asStateFlow()

    private val _isFavorite = MutableStateFlow(false)
    val isFavorite = _isFavorite.asStateFlow()


    init {

        viewModelScope.launch {

            // This must come before collectLatest, because collecting the favorites flow suspends
            // until the scope is cancelled and any code after it in this coroutine would never
            // run.
            loadData()

            // A favorite matches when its spotId equals the bundle id as a string, and each new
            // emission overwrites the value that loadData set.
            favoriteSpotRepository.observeFavoriteSpots().collectLatest { favorites ->
                _isFavorite.value = favorites.any { it.spotId == id.toString() }
            }

        }

        trackingAnalytics.track(
            TrackingEvent(
                trackingKey = TrackingKey.BUNDLE_VIEW_DETAIL_OPEN.value,
                properties = bundleOf(
                    "tour_bundle" to id,
                )
            )
        )

    }

    suspend fun loadData() {

        _bundle.value = _bundle.value.copy(
            isLoading = true,
        )

        val bundle = tourRepository.getBundleDetail(id.toString())

        val result = KotBilling.queryProducts(
            products = listOf(
                Product(
                    id = bundle?.appStoreId ?: "",
                    productType = ProductType.InApp,
                )
            )
        )
        // Uses the one-time purchase price of the first returned product, so the price stays null
        // when the query returns anything other than a product details list.
        val formattedPrice = (result as? KBProductDetailsList)?.details?.firstOrNull()?.details?.oneTimePurchaseDetails?.formattedPrice

        // Reduces each owned in-app purchase to the id of its first product.
        val purchased = (KotBilling.queryPurchases(ProductType.InApp) as? KBPurchaseQuery)?.details?.map { it.products.first() }
        // If the purchase query does not return a KBPurchaseQuery, purchased is null and this is
        // false.
        val purchasedForApp = purchased?.contains(bundle?.appStoreId ?: "") == true

        _isFavorite.value = favoriteSpotRepository.getFavoriteSpotById(id.toString()) != null

        // The bundle counts as bought when the server says so or billing shows it is owned: a
        // server value of null plus a matching purchase gives bought = true.
        _bundle.value = _bundle.value.copy(
            bundle = bundle?.copy(bought = bundle.bought == true || purchasedForApp),
            formattedPrice = formattedPrice,
            isLoading = false,
        )

    }

    fun startBuying(appStoreId: String?, activity: Activity) {

        trackingAnalytics.track(
            TrackingEvent(
                trackingKey = TrackingKey.BUNDLE_VIEW_DETAIL_BUY_BUTTON.value,
                properties = bundleOf(
                    "tour_bundle" to id,
                )
            )
        )

        viewModelScope.launch {

            val result = KotBilling.purchase(
                activity = activity,
                products = Product(
                    id = appStoreId ?: "",
                    productType = ProductType.InApp,
                )
            )

            // Cancelled or failed purchases end silently, and any other error shows the error
            // flag; return@launch skips the backend call and the reload in every error case.
            val purchase = when (result) {
                is KBError -> {
                    when (result.errorType) {
                        is KBError.ErrorType.PurchaseCancelled,
                        is KBError.ErrorType.PurchaseFailed -> {
                            // do nothing
                        }

                        else -> {
                            _bundle.value = _bundle.value.copy(
                                showError = true,
                            )
                        }
                    }
                    return@launch
                }

                is KBPurchase -> result
            }

            // Only the first purchase detail is used, and nothing below runs if the list is empty.
            purchase.purchase.purchaseDetails.getOrNull(0)?.let { purchaseDetails ->
                if (tokenSessionManager.loggedIn()) {
                    tourRepository.purchaseProduct(
                        productId = purchase.purchase.product.id,
                        purchaseToken = purchaseDetails.purchaseToken,
                    )
                }
                // The reload runs even for guests, so the billing check still marks the bundle as
                // bought without a backend record.
                loadData()

                // Tells the Spot view that its data has changed.
                roomUpdaterManager.setUpdateRoom(RoomUpdaterManager.View.Spot)

                trackingAnalytics.track(
                    TrackingEvent(
                        trackingKey = TrackingKey.TOUR_VIEW_DETAIL_PURCHASE_SUCCESS.value,
                        properties = bundleOf(
                            "productId" to appStoreId,
                        )
                    )
                )
            }

        }

    }

    /**
     * Clears both dialog flags at once, so one dismiss call closes either dialog.
     */
    fun hideDialog() {
        _bundle.value = _bundle.value.copy(
            showRegisterDialog = false,
            showError = false,
        )
    }

}
