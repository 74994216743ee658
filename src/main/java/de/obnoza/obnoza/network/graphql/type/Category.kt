/*
 * Declares the schema object type Category together with the seven interfaces it implements, built
 * once into the companion's shared type value.
 */
package de.obnoza.obnoza.network.graphql.type

import com.apollographql.apollo.api.ObjectType

public class Category {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("Category")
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
