/*
 * Writes TourPurchaseMutation's variables into an Apollo JsonWriter as two string fields,
 * productId and then purchaseToken, each written as a name call followed directly by its value
 * through the non-null StringAdapter.
 */
package de.obnoza.obnoza.network.graphql.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import de.obnoza.obnoza.network.graphql.TourPurchaseMutation

object TourPurchaseMutation_VariablesAdapter {
    fun serializeVariables(
        writer: JsonWriter,
        value: TourPurchaseMutation,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean
    ) {
        writer.name("productId")
        StringAdapter.toJson(writer, customScalarAdapters, value.productId)
        writer.name("purchaseToken")
        StringAdapter.toJson(writer, customScalarAdapters, value.purchaseToken)
    }
}
