/*
 * Reads and writes the JSON reply of the token refresh mutation as
 * LoginUserWithRefreshTokenMutation.Data, which wraps an optional RefreshJwtAuthToken carrying an
 * optional authToken. Both fromJson methods loop on reader.selectName with a single-entry
 * RESPONSE_NAMES list, store the value when index 0 comes back and stop on anything else. No field
 * here is required, so a reply lacking every key still yields Data(refreshJwtAuthToken = null)
 * without an error.
 */
package de.obnoza.obnoza.network.graphql.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

import de.obnoza.obnoza.network.graphql.LoginUserWithRefreshTokenMutation

object LoginUserWithRefreshTokenMutation_ResponseAdapter {
  object Data : Adapter<LoginUserWithRefreshTokenMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("refreshJwtAuthToken")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        LoginUserWithRefreshTokenMutation.Data {
      var refreshJwtAuthToken: LoginUserWithRefreshTokenMutation.RefreshJwtAuthToken? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The nested object goes through obj().nullable(), so "refreshJwtAuthToken": null is
          // kept as null rather than failing.
          0 ->
            refreshJwtAuthToken =
                LoginUserWithRefreshTokenMutation_ResponseAdapter.RefreshJwtAuthToken.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return LoginUserWithRefreshTokenMutation.Data(
        refreshJwtAuthToken = refreshJwtAuthToken
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: LoginUserWithRefreshTokenMutation.Data
    ) {
      writer.name("refreshJwtAuthToken")
      // The key is always written, and a null value is emitted as JSON null.
      LoginUserWithRefreshTokenMutation_ResponseAdapter.RefreshJwtAuthToken.obj().nullable()
          .toJson(writer, customScalarAdapters, value.refreshJwtAuthToken)
    }
  }

  object RefreshJwtAuthToken : Adapter<LoginUserWithRefreshTokenMutation.RefreshJwtAuthToken> {
    val RESPONSE_NAMES: List<String> = listOf("authToken")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        LoginUserWithRefreshTokenMutation.RefreshJwtAuthToken {
      var authToken: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // authToken uses NullableStringAdapter, so a null or missing token gives
          // RefreshJwtAuthToken(authToken = null), and callers must check for it.
          0 -> authToken = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return LoginUserWithRefreshTokenMutation.RefreshJwtAuthToken(
        authToken = authToken
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: LoginUserWithRefreshTokenMutation.RefreshJwtAuthToken
    ) {
      writer.name("authToken")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.authToken)
    }
  }
}
