/*
 * Builds the mutation that trades a refresh token for a new auth token. Apollo takes its id,
 * document and name from the companion constants and writes the single variable through the
 * variables adapter. The reply is parsed into Data, which holds RefreshJwtAuthToken, which holds
 * authToken. Both levels are nullable, so a reply without a token gives null rather than an
 * exception.
 */
package de.obnoza.obnoza.network.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import de.obnoza.obnoza.network.graphql.adapter.LoginUserWithRefreshTokenMutation_ResponseAdapter
import de.obnoza.obnoza.network.graphql.adapter.LoginUserWithRefreshTokenMutation_VariablesAdapter
import de.obnoza.obnoza.network.graphql.selections.LoginUserWithRefreshTokenMutationSelections
import de.obnoza.obnoza.network.graphql.type.RootMutation

data class LoginUserWithRefreshTokenMutation(
  val refreshToken: String
) : Mutation<LoginUserWithRefreshTokenMutation.Data> {
  /**
   * Apollo can send this hash in place of the document when persisted queries are used.
   */
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    // The adapter reads refreshToken from this instance and writes it as the value of the
    // $refreshToken variable.
    LoginUserWithRefreshTokenMutation_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = LoginUserWithRefreshTokenMutation_ResponseAdapter.Data.obj()

  /**
   * The root field "data" with its selections tells Apollo the shape it should read for
   * normalization or caching.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = RootMutation.type
  ).selections(LoginUserWithRefreshTokenMutationSelections.__root).build()

  /**
   * Root of the Mutation
   */
  data class Data(
    val refreshJwtAuthToken: RefreshJwtAuthToken?
  ) : Mutation.Data

  /**
   * Only a new authToken is selected here, so this reply never carries a new refresh token.
   * Callers keep the token they sent.
   */
  data class RefreshJwtAuthToken(
    val authToken: String?
  )

  companion object {
    const val OPERATION_ID: String =
        "896215925d56605d3e1f6bed23e83950cf642a9ee3f92f5f3fee42c7e0a7c4b2"

    /**
     * The variable is named refreshToken in the operation but fills the jwtRefreshToken input
     * field. The clientMutationId is a fixed literal shared with the login mutation.
     */
    val OPERATION_DOCUMENT: String = "mutation LoginUserWithRefreshToken(\$refreshToken: String!) { refreshJwtAuthToken(input: { clientMutationId: \"uniqueId\" jwtRefreshToken: \$refreshToken } ) { authToken } }"

    const val OPERATION_NAME: String = "LoginUserWithRefreshToken"
  }
}
