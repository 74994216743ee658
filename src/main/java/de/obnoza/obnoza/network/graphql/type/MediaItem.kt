/*
 * Apollo descriptors for the GraphQL object "MediaItem", which names ten interfaces, and for one
 * field argument called "size".
 */
package de.obnoza.obnoza.network.graphql.type

class MediaItem {
  companion object {
    /**
     * Only the name "size" is given to the builder; no default value is set.
     */
    val __sourceUrl_size: com.apollographql.apollo.api.CompiledArgumentDefinition = com.apollographql.apollo.api.CompiledArgumentDefinition.Builder("size").build()

    val type: com.apollographql.apollo.api.ObjectType = com.apollographql.apollo.api.ObjectType.Builder("MediaItem").interfaces(listOf(ContentNode.type, DatabaseIdentifier.type, HierarchicalContentNode.type, HierarchicalNode.type, Node.type, NodeWithAuthor.type, NodeWithComments.type, NodeWithTemplate.type, NodeWithTitle.type, UniformResourceIdentifiable.type)).build()
  }
}
