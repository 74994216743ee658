package de.obnoza.obnoza.network.graphql.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter

import de.obnoza.obnoza.network.graphql.SingleSpotMinimalQuery

object SingleSpotMinimalQuery_VariablesAdapter {
  /**
   * Writes the one variable, the spot's database id, as the non-null ID the document declares.
   */
  @Suppress("UNUSED_PARAMETER")
  fun serializeVariables(
    writer: JsonWriter,
    `value`: SingleSpotMinimalQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
  }
}
