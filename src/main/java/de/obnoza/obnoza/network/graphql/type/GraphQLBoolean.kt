/*
 * Maps the GraphQL scalar Boolean to kotlin.Boolean through one shared CustomScalarType value.
 */
package de.obnoza.obnoza.network.graphql.type

import com.apollographql.apollo.api.CustomScalarType

public class GraphQLBoolean {
  public companion object {
    public val type: CustomScalarType = CustomScalarType("Boolean", "kotlin.Boolean")
  }
}
