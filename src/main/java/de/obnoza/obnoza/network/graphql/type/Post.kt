/*
 * Apollo ObjectType for the GraphQL object "Post", naming fifteen interfaces in one flat list.
 */
package de.obnoza.obnoza.network.graphql.type

class Post {
  companion object {
    /**
     * Compared with Page, this list adds NodeWithExcerpt and NodeWithTrackbacks, and it lacks the
     * two hierarchical interfaces and NodeWithPageAttributes.
     */
    val type: com.apollographql.apollo.api.ObjectType = com.apollographql.apollo.api.ObjectType.Builder("Post").interfaces(listOf(ContentNode.type,
        DatabaseIdentifier.type,
        MenuItemLinkable.type,
        Node.type,
        NodeWithAuthor.type,
        NodeWithComments.type,
        NodeWithContentEditor.type,
        NodeWithExcerpt.type,
        NodeWithFeaturedImage.type,
        NodeWithRevisions.type,
        NodeWithTemplate.type,
        NodeWithTitle.type,
        NodeWithTrackbacks.type,
        Previewable.type,
        UniformResourceIdentifiable.type)).build()
  }
}
