/*
 * Turns the JSON reply of the login mutation into LoginUserMutation.Data, Login and User objects,
 * and writes them back out. Each fromJson starts its fields as null and loops on reader.selectName
 * against its RESPONSE_NAMES, filling the field at the returned index and leaving the loop on any
 * other result. Nested objects are read and written through obj().nullable(), so a JSON null
 * becomes a Kotlin null. Each toJson writes every field name and then its value, in RESPONSE_NAMES
 * order.
 */
package de.obnoza.obnoza.network.graphql.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

import de.obnoza.obnoza.network.graphql.LoginUserMutation

object LoginUserMutation_ResponseAdapter {
  object Data : Adapter<LoginUserMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("login")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        LoginUserMutation.Data {
      var login: LoginUserMutation.Login? = null
      while (true) {
        // For example, a reply {"login": {...}} returns 0 here and hands the inner object to the
        // Login adapter. A reply without a login key leaves login null.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 ->
            login =
                LoginUserMutation_ResponseAdapter.Login.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return LoginUserMutation.Data(
        login = login
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: LoginUserMutation.Data
    ) {
      writer.name("login")
      LoginUserMutation_ResponseAdapter.Login.obj().nullable().toJson(writer, customScalarAdapters, value.login)
    }
  }

  object Login : Adapter<LoginUserMutation.Login> {
    /**
     * The position of each name is its branch number in fromJson below, so reordering this list
     * means renumbering the when branches.
     */
    val RESPONSE_NAMES: List<String> = listOf("authToken", "refreshToken", "user")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        LoginUserMutation.Login {
      var authToken: String? = null
      var refreshToken: String? = null
      var user: LoginUserMutation.User? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // authToken and refreshToken may be null or absent and still produce a Login.
          0 -> authToken = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> refreshToken = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 ->
            user =
                LoginUserMutation_ResponseAdapter.User.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return LoginUserMutation.Login(
        authToken = authToken,
        refreshToken = refreshToken,
        user = user
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: LoginUserMutation.Login
    ) {
      writer.name("authToken")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.authToken)
      writer.name("refreshToken")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.refreshToken)
      // user is written even when null, as an explicit JSON null through the nullable wrapper.
      writer.name("user")
      LoginUserMutation_ResponseAdapter.User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
    }
  }

  object User : Adapter<LoginUserMutation.User> {
    val RESPONSE_NAMES: List<String> = listOf("databaseId")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        LoginUserMutation.User {
      var databaseId: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> databaseId = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // databaseId is the only required value in this reply: if its key never appeared,
      // missingField is reached instead of building a User with a null id.
      return LoginUserMutation.User(
        databaseId = databaseId ?: missingField(reader, "databaseId")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: LoginUserMutation.User
    ) {
      writer.name("databaseId")
      IntAdapter.toJson(writer, customScalarAdapters, value.databaseId)
    }
  }
}
