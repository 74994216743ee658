/*
 * Apollo ObjectType for "LoginPayload", built from its name alone with no interfaces.
 */
package de.obnoza.obnoza.network.graphql.type

class LoginPayload {
  companion object {
    val type: com.apollographql.apollo.api.ObjectType = com.apollographql.apollo.api.ObjectType.Builder("LoginPayload").build()
  }
}
