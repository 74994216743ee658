/*
 * Declares the schema interface HierarchicalNode, which extends DatabaseIdentifier and Node, as
 * one shared companion value.
 */
package de.obnoza.obnoza.network.graphql.type

import com.apollographql.apollo.api.InterfaceType

public class HierarchicalNode {
  public companion object {
    public val type: InterfaceType = InterfaceType.Builder("HierarchicalNode")
        .interfaces(listOf(
          DatabaseIdentifier.type,
          Node.type
        )).build()
  }
}
