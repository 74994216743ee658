/*
 * Declares the schema interface DistrictConnectionEdge, which extends Edge, as one shared
 * companion value.
 */
package de.obnoza.obnoza.network.graphql.type

import com.apollographql.apollo.api.InterfaceType

public class DistrictConnectionEdge {
  public companion object {
    public val type: InterfaceType = InterfaceType.Builder("DistrictConnectionEdge")
        .interfaces(listOf(
          Edge.type
        )).build()
  }
}
