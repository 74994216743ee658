/*
 * Declares the Tour_bundle object type and its five interfaces; it shares TermNode, Node and
 * MenuItemLinkable with Spot but, unlike Spot, has no hierarchical node interfaces.
 */
package de.obnoza.obnoza.network.graphql.type

import com.apollographql.apollo.api.ObjectType

class Tour_bundle {
  companion object {
    val type: ObjectType = ObjectType.Builder("Tour_bundle").interfaces(listOf(de.obnoza.obnoza.network.graphql.type.DatabaseIdentifier.type,
        de.obnoza.obnoza.network.graphql.type.MenuItemLinkable.type,
        de.obnoza.obnoza.network.graphql.type.Node.type,
        de.obnoza.obnoza.network.graphql.type.TermNode.type,
        de.obnoza.obnoza.network.graphql.type.UniformResourceIdentifiable.type)).build()
  }
}
