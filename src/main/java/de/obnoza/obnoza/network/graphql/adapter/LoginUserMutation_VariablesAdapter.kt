/*
 * Writes the login mutation's username and password as two JSON string fields, in that order,
 * taken from the LoginUserMutation instance.
 */
package de.obnoza.obnoza.network.graphql.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter

import de.obnoza.obnoza.network.graphql.LoginUserMutation

/**
 * @suppress
 */
public object LoginUserMutation_VariablesAdapter {
  public fun serializeVariables(
    writer: JsonWriter,
    `value`: LoginUserMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // StringAdapter writes a non-null String for each value.
    writer.name("username")
    StringAdapter.toJson(writer, customScalarAdapters, value.username)
    writer.name("password")
    StringAdapter.toJson(writer, customScalarAdapters, value.password)
  }
}
