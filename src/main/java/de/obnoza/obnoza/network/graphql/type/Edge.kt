/*
 * Declares the schema interface Edge, with no parent interfaces, for edge types to list.
 */
package de.obnoza.obnoza.network.graphql.type

import com.apollographql.apollo.api.InterfaceType

public class Edge {
  public companion object {
    public val type: InterfaceType = InterfaceType.Builder("Edge").build()
  }
}
