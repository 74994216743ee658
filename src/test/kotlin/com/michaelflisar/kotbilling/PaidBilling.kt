package com.michaelflisar.kotbilling

import android.app.Activity
import com.michaelflisar.kotbilling.classes.Product
import com.michaelflisar.kotbilling.classes.ProductType
import com.michaelflisar.kotbilling.results.KBProductDetailsList
import com.michaelflisar.kotbilling.results.KBPurchase
import com.michaelflisar.kotbilling.results.KBPurchaseQuery
import com.michaelflisar.kotbilling.results.KBPurchaseResult

/**
 * Tests only: a store in which the given products are bought and every purchase succeeds. A test
 * sets it with KotBilling.backend = PaidBilling(...) and puts the previous backend back after.
 */
internal class PaidBilling(vararg bought: String) : KotBilling.Backend {
    private val owned = bought.toMutableList()

    override suspend fun queryPurchases(type: ProductType) =
        KBPurchaseQuery(owned.map { KBPurchaseQuery.Purchase(listOf(it), "token-$it") })

    override suspend fun queryProducts(products: List<Product>) = KBProductDetailsList(
        products.map { KBProductDetailsList.Entry(KBProductDetailsList.Details(KBProductDetailsList.OneTimePurchaseDetails("4,99 €"))) }
    )

    override suspend fun purchase(activity: Activity, product: Product): KBPurchaseResult {
        owned += product.id
        return KBPurchase(KBPurchase.Purchase(product, listOf(KBPurchase.Details("token-${product.id}"))))
    }
}
