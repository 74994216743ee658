/*
 * Maps the GraphQL scalar ID to kotlin.String through one shared CustomScalarType value.
 */
package de.obnoza.obnoza.network.graphql.type

import com.apollographql.apollo.api.CustomScalarType

public class GraphQLID {
  public companion object {
    public val type: CustomScalarType = CustomScalarType("ID", "kotlin.String")
  }
}
