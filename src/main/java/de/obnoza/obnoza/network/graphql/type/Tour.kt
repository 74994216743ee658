/*
 * Declares the Tour object type with its eight interfaces, which include ContentNode,
 * NodeWithTitle and Previewable; unlike Spot and Tour_bundle, Tour does not implement TermNode, so
 * fragments on TermNode never match it.
 */
package de.obnoza.obnoza.network.graphql.type

import com.apollographql.apollo.api.ObjectType

class Tour {
  companion object {
    val type: ObjectType = ObjectType.Builder("Tour").interfaces(listOf(de.obnoza.obnoza.network.graphql.type.ContentNode.type,
        de.obnoza.obnoza.network.graphql.type.DatabaseIdentifier.type,
        de.obnoza.obnoza.network.graphql.type.Node.type,
        de.obnoza.obnoza.network.graphql.type.NodeWithFeaturedImage.type,
        de.obnoza.obnoza.network.graphql.type.NodeWithTemplate.type,
        de.obnoza.obnoza.network.graphql.type.NodeWithTitle.type,
        de.obnoza.obnoza.network.graphql.type.Previewable.type,
        de.obnoza.obnoza.network.graphql.type.UniformResourceIdentifiable.type)).build()
  }
}
