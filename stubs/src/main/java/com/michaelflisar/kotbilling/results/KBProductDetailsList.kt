/*
 * STAND-IN for the billing library KotBilling (see KotBilling.kt): the store's details of products.
 */
package com.michaelflisar.kotbilling.results

/**
 * What KotBilling.queryProducts answers: the details or the error.
 */
sealed interface KBProductDetailsResult

class KBProductDetailsList(val details: List<Entry>) : KBProductDetailsResult {

    class Entry(val details: Details)

    class Details(val oneTimePurchaseDetails: OneTimePurchaseDetails?)

    /**
     * The price as the store shows it, e.g. "4,99 €".
     */
    class OneTimePurchaseDetails(val formattedPrice: String)
}
