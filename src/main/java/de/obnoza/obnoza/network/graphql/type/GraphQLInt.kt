/*
 * Maps the GraphQL scalar Int to kotlin.Int through one shared CustomScalarType value.
 */
package de.obnoza.obnoza.network.graphql.type

import com.apollographql.apollo.api.CustomScalarType

public class GraphQLInt {
  public companion object {
    public val type: CustomScalarType = CustomScalarType("Int", "kotlin.Int")
  }
}
