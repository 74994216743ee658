/*
 * Apollo ObjectType for the GraphQL object "Page", naming sixteen interfaces in one flat list.
 */
package de.obnoza.obnoza.network.graphql.type

class Page {
  companion object {
    /**
     * Node is listed here directly, even though the NodeWith* interfaces above already extend it,
     * so inherited interfaces are named in this list as well as in their own descriptors.
     */
    val type: com.apollographql.apollo.api.ObjectType = com.apollographql.apollo.api.ObjectType.Builder("Page").interfaces(listOf(ContentNode.type,
        DatabaseIdentifier.type,
        HierarchicalContentNode.type,
        HierarchicalNode.type,
        MenuItemLinkable.type,
        Node.type,
        NodeWithAuthor.type,
        NodeWithComments.type,
        NodeWithContentEditor.type,
        NodeWithFeaturedImage.type,
        NodeWithPageAttributes.type,
        NodeWithRevisions.type,
        NodeWithTemplate.type,
        NodeWithTitle.type,
        Previewable.type,
        UniformResourceIdentifiable.type)).build()
  }
}
