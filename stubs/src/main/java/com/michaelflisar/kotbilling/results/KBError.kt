/*
 * STAND-IN for the billing library KotBilling (see KotBilling.kt): a call that failed.
 */
package com.michaelflisar.kotbilling.results

class KBError(val errorType: ErrorType) : KBPurchaseResult, KBPurchaseQueryResult, KBProductDetailsResult {

    sealed class ErrorType {
        object PurchaseCancelled : ErrorType()
        object PurchaseFailed : ErrorType()
    }
}
