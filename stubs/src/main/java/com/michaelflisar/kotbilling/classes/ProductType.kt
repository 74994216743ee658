/*
 * STAND-IN for the billing library KotBilling (see KotBilling.kt). The app sells one-time products only.
 */
package com.michaelflisar.kotbilling.classes

enum class ProductType {
    InApp,
}
