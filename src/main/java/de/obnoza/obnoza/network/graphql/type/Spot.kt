/*
 * Declares the Spot object type and the seven interfaces it implements, among them Node, TermNode
 * and HierarchicalTermNode, so a Spot value matches type conditions on any of them when responses
 * are read.
 */
package de.obnoza.obnoza.network.graphql.type

import com.apollographql.apollo.api.ObjectType

class Spot {
  companion object {
    val type: ObjectType = ObjectType.Builder("Spot").interfaces(listOf(de.obnoza.obnoza.network.graphql.type.DatabaseIdentifier.type,
        de.obnoza.obnoza.network.graphql.type.HierarchicalNode.type,
        de.obnoza.obnoza.network.graphql.type.HierarchicalTermNode.type,
        de.obnoza.obnoza.network.graphql.type.MenuItemLinkable.type,
        de.obnoza.obnoza.network.graphql.type.Node.type,
        de.obnoza.obnoza.network.graphql.type.TermNode.type,
        de.obnoza.obnoza.network.graphql.type.UniformResourceIdentifiable.type)).build()
  }
}
