/*
 * Writes the query's variables into an already opened JSON object: only the key id, with the
 * query's id written as a string through the non-null StringAdapter.
 */
package de.obnoza.obnoza.network.graphql.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import de.obnoza.obnoza.network.graphql.SingleTourDetailQuery

object SingleTourDetailQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: SingleTourDetailQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
  }
}
