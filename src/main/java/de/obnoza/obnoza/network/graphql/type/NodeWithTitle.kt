/*
 * Apollo InterfaceType "NodeWithTitle", with Node as its sole parent; MediaItem, Page and Post
 * list it.
 */
package de.obnoza.obnoza.network.graphql.type

class NodeWithTitle {
  companion object {
    val type: com.apollographql.apollo.api.InterfaceType = com.apollographql.apollo.api.InterfaceType.Builder("NodeWithTitle").interfaces(listOf(Node.type)).build()
  }
}
