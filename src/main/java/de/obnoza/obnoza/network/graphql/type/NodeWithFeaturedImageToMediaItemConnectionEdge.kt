/*
 * Apollo ObjectType for this edge object, which implements Edge, MediaItemConnectionEdge and
 * OneToOneConnection, the last two of which themselves extend Edge.
 */
package de.obnoza.obnoza.network.graphql.type

class NodeWithFeaturedImageToMediaItemConnectionEdge {
  companion object {
    val type: com.apollographql.apollo.api.ObjectType = com.apollographql.apollo.api.ObjectType.Builder("NodeWithFeaturedImageToMediaItemConnectionEdge").interfaces(listOf(Edge.type, MediaItemConnectionEdge.type, OneToOneConnection.type)).build()
  }
}
