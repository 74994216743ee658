/*
 * Apollo InterfaceType "NodeWithPageAttributes", extending only Node; Page is the one object here
 * that lists it.
 */
package de.obnoza.obnoza.network.graphql.type

class NodeWithPageAttributes {
  companion object {
    val type: com.apollographql.apollo.api.InterfaceType = com.apollographql.apollo.api.InterfaceType.Builder("NodeWithPageAttributes").interfaces(listOf(Node.type)).build()
  }
}
