/*
 * Builds the GraphQL mutation that logs a user in with a username and password. The Apollo runtime
 * asks this object for its id, document text and name, then writes the two variables through the
 * variables adapter. It reads the reply through the response adapter into Data, which holds Login,
 * which holds User. Every level of the reply except the database id is nullable.
 */
package de.obnoza.obnoza.network.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import de.obnoza.obnoza.network.graphql.adapter.LoginUserMutation_ResponseAdapter
import de.obnoza.obnoza.network.graphql.adapter.LoginUserMutation_VariablesAdapter
import de.obnoza.obnoza.network.graphql.selections.LoginUserMutationSelections
import de.obnoza.obnoza.network.graphql.type.RootMutation

data class LoginUserMutation(
  val username: String,
  val password: String
) : Mutation<LoginUserMutation.Data> {
  /**
   * Apollo can send this fixed hash in place of the full document text when persisted queries are
   * used.
   */
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    // Passes this object itself, so the adapter reads username and password straight from the
    // constructor properties.
    LoginUserMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = LoginUserMutation_ResponseAdapter.Data.obj()

  /**
   * The selection tree sits under the root key "data" and is typed as RootMutation, so Apollo
   * knows which fields to expect or cache.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = RootMutation.type
  ).selections(LoginUserMutationSelections.__root).build()

  /**
   * Root of the Mutation
   */
  data class Data(
    val login: Login?
  ) : Mutation.Data

  /**
   * Any of the three fields may be null, so callers must check each token before using it.
   */
  data class Login(
    val authToken: String?,
    val refreshToken: String?,
    val user: User?
  )

  data class User(
    val databaseId: Int
  )

  companion object {
    const val OPERATION_ID: String =
        "f5336b78f8f26453f90de20b994b9e30d4a012ecb2d55aa32643e90c83078225"

    /**
     * The clientMutationId is the same literal on every call. The credentials travel as variables
     * rather than inline text, so quotes in a password need no escaping here. Each dollar sign is
     * escaped to stop Kotlin string templating.
     */
    val OPERATION_DOCUMENT: String = "mutation LoginUser(\$username: String!, \$password: String!) { login(input: { clientMutationId: \"uniqueId\" username: \$username password: \$password } ) { authToken refreshToken user { databaseId } } }"

    const val OPERATION_NAME: String = "LoginUser"
  }
}
