/*
 * Apollo InterfaceType "MenuItemLinkable" with parents DatabaseIdentifier, Node and
 * UniformResourceIdentifiable; Page, Pass and Post each list it.
 */
package de.obnoza.obnoza.network.graphql.type

class MenuItemLinkable {
  companion object {
    val type: com.apollographql.apollo.api.InterfaceType = com.apollographql.apollo.api.InterfaceType.Builder("MenuItemLinkable").interfaces(listOf(DatabaseIdentifier.type,
        Node.type,
        UniformResourceIdentifiable.type)).build()
  }
}
