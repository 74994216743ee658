/*
 * Maps the GraphQL scalar Float to kotlin.Double, not kotlin.Float, through one shared value.
 */
package de.obnoza.obnoza.network.graphql.type

import com.apollographql.apollo.api.CustomScalarType

public class GraphQLFloat {
  public companion object {
    public val type: CustomScalarType = CustomScalarType("Float", "kotlin.Double")
  }
}
