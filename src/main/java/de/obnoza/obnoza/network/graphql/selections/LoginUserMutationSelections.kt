/*
 * Describes the field tree of the login mutation: one root "login" field whose input object
 * carries the username and password variables, and below it two token strings and the user's
 * database id. The private lists are nested upward into __root through selections(). Each list
 * must be declared above the one that uses it, because an object's properties initialise top to
 * bottom and a list read before its declaration would still be null.
 */
package de.obnoza.obnoza.network.graphql.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import de.obnoza.obnoza.network.graphql.type.GraphQLInt
import de.obnoza.obnoza.network.graphql.type.GraphQLString
import de.obnoza.obnoza.network.graphql.type.LoginPayload
import de.obnoza.obnoza.network.graphql.type.RootMutation
import de.obnoza.obnoza.network.graphql.type.User

public object LoginUserMutationSelections {
  private val __user: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "databaseId",
      type = GraphQLInt.type.notNull()
    ).build()
  )

  /**
   * Both tokens are nullable strings, so a payload lacking either still parses; user may be null,
   * but when present its databaseId must not be.
   */
  private val __login: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "authToken",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "refreshToken",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "user",
      type = User.type
    ).selections(__user).build()
  )

  /**
   * clientMutationId is the fixed literal "uniqueId" on every call; only password and username
   * come from operation variables of those names.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "login",
      type = LoginPayload.type
    ).arguments(listOf(
        CompiledArgument.Builder(RootMutation.__login_input).value(mapOf("clientMutationId" to "uniqueId", "password" to CompiledVariable("password"), "username" to CompiledVariable("username"))).build()
    )).selections(__login).build()
  )
}
