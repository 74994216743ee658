/*
 * STAND-IN for the billing library KotBilling (see KotBilling.kt): a store product by its id.
 */
package com.michaelflisar.kotbilling.classes

class Product(
    val id: String,
    val productType: ProductType,
)
