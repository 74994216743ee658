/*
 * Writes a SingleTourSpotQuery's variables into an Apollo JsonWriter as two string fields, tourId
 * and then spotId, each written as a name call followed directly by its value through the non-null
 * StringAdapter.
 */
package de.obnoza.obnoza.network.graphql.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import de.obnoza.obnoza.network.graphql.SingleTourSpotQuery

object SingleTourSpotQuery_VariablesAdapter {
    fun serializeVariables(
        writer: JsonWriter,
        value: SingleTourSpotQuery,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean
    ) {
        writer.name("tourId")
        StringAdapter.toJson(writer, customScalarAdapters, value.tourId)
        writer.name("spotId")
        StringAdapter.toJson(writer, customScalarAdapters, value.spotId)
    }
}
