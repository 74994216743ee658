/*
 * STAND-IN for the billing library KotBilling (com.michaelflisar.kotbilling), which no Maven
 * registry serves. Written from the app's callers only (view/tour, LoginUseCase), not from the
 * library. There is no store behind it: every answer is unpaid. queryPurchases finds no purchases,
 * queryProducts finds no product details (so no price) and purchase ends in
 * KBError(PurchaseFailed), which the callers treat as a failed purchase and keep silent.
 * The backend is internal and only tests replace it (with a paid one kept under src/test).
 */
package com.michaelflisar.kotbilling

import android.app.Activity
import androidx.annotation.VisibleForTesting
import com.michaelflisar.kotbilling.classes.Product
import com.michaelflisar.kotbilling.classes.ProductType
import com.michaelflisar.kotbilling.results.KBError
import com.michaelflisar.kotbilling.results.KBProductDetailsList
import com.michaelflisar.kotbilling.results.KBProductDetailsResult
import com.michaelflisar.kotbilling.results.KBPurchaseQuery
import com.michaelflisar.kotbilling.results.KBPurchaseQueryResult
import com.michaelflisar.kotbilling.results.KBPurchaseResult

object KotBilling {

    /**
     * What the calls below ask. Only tests set another one.
     */
    @VisibleForTesting
    internal var backend: Backend = Unpaid

    suspend fun queryPurchases(type: ProductType): KBPurchaseQueryResult = backend.queryPurchases(type)

    suspend fun queryProducts(products: List<Product>): KBProductDetailsResult = backend.queryProducts(products)

    suspend fun purchase(activity: Activity, products: Product): KBPurchaseResult = backend.purchase(activity, products)

    internal interface Backend {
        suspend fun queryPurchases(type: ProductType): KBPurchaseQueryResult
        suspend fun queryProducts(products: List<Product>): KBProductDetailsResult
        suspend fun purchase(activity: Activity, product: Product): KBPurchaseResult
    }

    private object Unpaid : Backend {
        override suspend fun queryPurchases(type: ProductType) = KBPurchaseQuery(emptyList())
        override suspend fun queryProducts(products: List<Product>) = KBProductDetailsList(emptyList())
        override suspend fun purchase(activity: Activity, product: Product) = KBError(KBError.ErrorType.PurchaseFailed)
    }
}
