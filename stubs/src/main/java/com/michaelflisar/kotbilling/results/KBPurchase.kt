/*
 * STAND-IN for the billing library KotBilling (see KotBilling.kt): a completed purchase.
 */
package com.michaelflisar.kotbilling.results

import com.michaelflisar.kotbilling.classes.Product

/**
 * What KotBilling.purchase answers: the purchase or the error.
 */
sealed interface KBPurchaseResult

class KBPurchase(val purchase: Purchase) : KBPurchaseResult {

    class Purchase(
        val product: Product,
        val purchaseDetails: List<Details>,
    )

    class Details(val purchaseToken: String)
}
