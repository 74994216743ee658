/*
 * Declares the schema interface HierarchicalContentNode, which extends five interfaces, among them
 * ContentNode and HierarchicalNode, as one shared companion value.
 */
package de.obnoza.obnoza.network.graphql.type

import com.apollographql.apollo.api.InterfaceType

public class HierarchicalContentNode {
  public companion object {
    public val type: InterfaceType = InterfaceType.Builder("HierarchicalContentNode")
        .interfaces(listOf(
          ContentNode.type,
          DatabaseIdentifier.type,
          HierarchicalNode.type,
          Node.type,
          UniformResourceIdentifiable.type
        )).build()
  }
}
