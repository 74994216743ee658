/*
 * Apollo InterfaceType "OneToOneConnection", extending only Edge;
 * NodeWithFeaturedImageToMediaItemConnectionEdge implements it.
 */
package de.obnoza.obnoza.network.graphql.type

class OneToOneConnection {
  companion object {
    val type: com.apollographql.apollo.api.InterfaceType = com.apollographql.apollo.api.InterfaceType.Builder("OneToOneConnection").interfaces(listOf(Edge.type)).build()
  }
}
