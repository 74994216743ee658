/*
 * Checks that TourViewModel sorts tours by what the store reports bought, even when the repository
 * marks every tour unbought. A fake repository serves two tours, and KotBilling's backend marks
 * one of them as bought.
 */
package de.obnoza.view.tour

import android.app.Application
import com.michaelflisar.kotbilling.KotBilling
import com.michaelflisar.kotbilling.PaidBilling
import de.obnoza.obnoza.network.graphql.SingleBundleQuery
import de.obnoza.obnoza.network.graphql.SingleTourDetailQuery
import de.obnoza.obnoza.network.graphql.SingleTourSpotQuery
import de.obnoza.obnoza.network.graphql.TourStartScreenQuery
import de.obnoza.repository.TourRepository
import de.obnoza.util.RoomUpdaterManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TourViewModelTest {
    /**
     * Restored after the test, because the backend is global.
     */
    private val unpaid = KotBilling.backend

    @After
    fun restoreBilling() {
        KotBilling.backend = unpaid
    }

    /**
     * Both tours come back with bought = false, so only the store can make either one bought.
     */
    private val tours = object : TourRepository {
        override suspend fun getTourList() = listOf("tour.a", "tour.b").mapIndexed { i, id ->
            TourStartScreenQuery.Node(i, id, null, null, bought = false, appStoreId = id)
        }
        override suspend fun getBundleList() = emptyList<TourStartScreenQuery.Node2>()
        override suspend fun getTourDetail(id: String): SingleTourDetailQuery.Tour? = null
        override suspend fun getBundleDetail(id: String): SingleBundleQuery.TourBundle? = null
        override suspend fun getTourDetailWithSpot(tourId: String, spotId: String): SingleTourSpotQuery.Tour? = null
        override suspend fun purchaseProduct(productId: String, purchaseToken: String) = true
    }

    @Test
    fun aTourBoughtInTheStoreIsListedAsBought() {
        KotBilling.backend = PaidBilling("tour.a")

        // Reads the state at once, with no waiting, so the lists must already be filled when the
        // constructor returns.
        val state = TourViewModel(tours, RoomUpdaterManager()).tours.value

        assertEquals(listOf("tour.a"), state.boughtTours.map { it.appStoreId })
        // tour.b is expected under the false key of otherTours.
        assertEquals(listOf("tour.b"), state.otherTours[false]?.map { it.appStoreId })
    }
}
