/*
 * Apollo InterfaceType "MediaItemConnectionEdge", whose only parent is Edge, so reading it also
 * initializes Edge's companion.
 */
package de.obnoza.obnoza.network.graphql.type

class MediaItemConnectionEdge {
  companion object {
    val type: com.apollographql.apollo.api.InterfaceType = com.apollographql.apollo.api.InterfaceType.Builder("MediaItemConnectionEdge").interfaces(listOf(Edge.type)).build()
  }
}
