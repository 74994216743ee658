/*
 * Writes the refresh mutation's only variable, refreshToken, as a JSON string field taken from the
 * LoginUserWithRefreshTokenMutation instance.
 */
package de.obnoza.obnoza.network.graphql.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter

import de.obnoza.obnoza.network.graphql.LoginUserWithRefreshTokenMutation

/**
 * @suppress
 */
public object LoginUserWithRefreshTokenMutation_VariablesAdapter {
  public fun serializeVariables(
    writer: JsonWriter,
    `value`: LoginUserWithRefreshTokenMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // StringAdapter writes a non-null string, so this field is never null in the request.
    writer.name("refreshToken")
    StringAdapter.toJson(writer, customScalarAdapters, value.refreshToken)
  }
}
