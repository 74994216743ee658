/*
 * STAND-IN for the billing library KotBilling (see KotBilling.kt): the purchases the store holds.
 */
package com.michaelflisar.kotbilling.results

/**
 * What KotBilling.queryPurchases answers: the purchases or the error.
 */
sealed interface KBPurchaseQueryResult

class KBPurchaseQuery(val details: List<Purchase>) : KBPurchaseQueryResult {

    /**
     * One purchase: the ids of the products it holds and its token.
     */
    class Purchase(
        val products: List<String>,
        val purchaseToken: String,
    )
}
