/*
 * Apollo ObjectType for "RefreshJwtAuthTokenPayload", built from its name alone with no
 * interfaces.
 */
package de.obnoza.obnoza.network.graphql.type

class RefreshJwtAuthTokenPayload {
  companion object {
    val type: com.apollographql.apollo.api.ObjectType = com.apollographql.apollo.api.ObjectType.Builder("RefreshJwtAuthTokenPayload").build()
  }
}
