/*
 * Describes the token refresh mutation: a root "refreshJwtAuthToken" field takes an input object
 * and returns only a new auth token string, with no new refresh token selected.
 */
package de.obnoza.obnoza.network.graphql.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import de.obnoza.obnoza.network.graphql.type.GraphQLString
import de.obnoza.obnoza.network.graphql.type.RefreshJwtAuthTokenPayload
import de.obnoza.obnoza.network.graphql.type.RootMutation

public object LoginUserWithRefreshTokenMutationSelections {
  private val __refreshJwtAuthToken: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "authToken",
      type = GraphQLString.type
    ).build()
  )

  /**
   * The input field jwtRefreshToken is fed from the operation variable named refreshToken, so
   * renaming either side alone breaks the binding; clientMutationId stays the literal "uniqueId".
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "refreshJwtAuthToken",
      type = RefreshJwtAuthTokenPayload.type
    ).arguments(listOf(
        CompiledArgument.Builder(RootMutation.__refreshJwtAuthToken_input).value(mapOf("clientMutationId" to "uniqueId", "jwtRefreshToken" to CompiledVariable("refreshToken"))).build()
    )).selections(__refreshJwtAuthToken).build()
  )
}
