/*
 * Writes the query's single variable under the key "id" as a non-null string; withDefaultValues is
 * accepted but never read, hence the suppression.
 */
package de.obnoza.obnoza.network.graphql.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter

import de.obnoza.obnoza.network.graphql.SingleBundleQuery

object SingleBundleQuery_VariablesAdapter {
  @Suppress("UNUSED_PARAMETER")
  fun serializeVariables(
    writer: JsonWriter,
    `value`: SingleBundleQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
  }
}
