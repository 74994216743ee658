/*
 * Apollo InterfaceType "NodeWithFeaturedImage", extending only Node; Page and Post both include it
 * in their interfaces.
 */
package de.obnoza.obnoza.network.graphql.type

class NodeWithFeaturedImage {
  companion object {
    val type: com.apollographql.apollo.api.InterfaceType = com.apollographql.apollo.api.InterfaceType.Builder("NodeWithFeaturedImage").interfaces(listOf(Node.type)).build()
  }
}
