/*
 * Apollo ObjectType for "Pass", which implements five interfaces: TermNode, MenuItemLinkable, and
 * the three parents of MenuItemLinkable.
 */
package de.obnoza.obnoza.network.graphql.type

class Pass {
  companion object {
    val type: com.apollographql.apollo.api.ObjectType = com.apollographql.apollo.api.ObjectType.Builder("Pass").interfaces(listOf(DatabaseIdentifier.type,
        MenuItemLinkable.type,
        Node.type,
        TermNode.type,
        UniformResourceIdentifiable.type)).build()
  }
}
