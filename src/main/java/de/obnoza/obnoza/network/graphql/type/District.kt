/*
 * Declares the schema object type District with the same seven interfaces that Category lists,
 * built once into the companion's shared type value.
 */
package de.obnoza.obnoza.network.graphql.type

import com.apollographql.apollo.api.ObjectType

public class District {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("District")
        .interfaces(listOf(
          DatabaseIdentifier.type,
          HierarchicalNode.type,
          HierarchicalTermNode.type,
          MenuItemLinkable.type,
          Node.type,
          TermNode.type,
          UniformResourceIdentifiable.type
        )).build()
  }
}
