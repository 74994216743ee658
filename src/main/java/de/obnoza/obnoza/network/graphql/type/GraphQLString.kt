/*
 * Maps the GraphQL scalar String to kotlin.String through one shared CustomScalarType value.
 */
package de.obnoza.obnoza.network.graphql.type

import com.apollographql.apollo.api.CustomScalarType

public class GraphQLString {
  public companion object {
    public val type: CustomScalarType = CustomScalarType("String", "kotlin.String")
  }
}
