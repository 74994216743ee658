/*
 * Describes the query for one tour bundle looked up by database id: the bundle's own scalars, a
 * large teaser image, and its tours, each with a thumbnail featured image. Each private list is
 * the child selection set of one field. The lists are built leaves first and wired upward through
 * selections() until __root. The object's top-to-bottom property initialisation makes that order
 * required, since a list referenced before its declaration would still be null.
 */
package de.obnoza.obnoza.network.graphql.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import de.obnoza.obnoza.network.graphql.type.GraphQLBoolean
import de.obnoza.obnoza.network.graphql.type.GraphQLInt
import de.obnoza.obnoza.network.graphql.type.GraphQLString
import de.obnoza.obnoza.network.graphql.type.MediaItem
import de.obnoza.obnoza.network.graphql.type.NodeWithFeaturedImageToMediaItemConnectionEdge
import de.obnoza.obnoza.network.graphql.type.RootQuery
import de.obnoza.obnoza.network.graphql.type.Tour
import de.obnoza.obnoza.network.graphql.type.Tour_bundle
import de.obnoza.obnoza.network.graphql.type.Tour_bundleToTourConnection
import de.obnoza.obnoza.network.graphql.type.Tour_bundle_Fields

public object SingleBundleQuerySelections {
  /**
   * The teaser asks for sourceUrl with size LARGE, while the tour images below ask for THUMBNAIL;
   * the same field name at different paths needs no alias.
   */
  private val __teaser: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "sourceUrl",
      type = GraphQLString.type
    ).arguments(listOf(
        CompiledArgument.Builder(MediaItem.__sourceUrl_size).value("LARGE").build()
    )).build()
  )

  private val __fields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "teaser",
      type = MediaItem.type
    ).selections(__teaser).build()
  )

  private val __node: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "sourceUrl",
      type = GraphQLString.type
    ).arguments(listOf(
        CompiledArgument.Builder(MediaItem.__sourceUrl_size).value("THUMBNAIL").build()
    )).build()
  )

  /**
   * node is non-null inside the edge, but the edge itself (featuredImage) is nullable, so a tour
   * without an image yields a null edge rather than a parse failure.
   */
  private val __featuredImage: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "node",
      type = MediaItem.type.notNull()
    ).selections(__node).build()
  )

  private val __nodes: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "appStoreId",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "databaseId",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "featuredImage",
      type = NodeWithFeaturedImageToMediaItemConnectionEdge.type
    ).selections(__featuredImage).build()
  )

  /**
   * Typed as [Tour!]!: the list and each element must be non-null, while the enclosing tours
   * connection itself may still be null.
   */
  private val __tours: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "nodes",
      type = Tour.type.notNull().list().notNull()
    ).selections(__nodes).build()
  )

  /**
   * databaseId is the only non-null scalar here; bought, description, appStoreId and name may each
   * come back null.
   */
  private val __tourBundle: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "databaseId",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "bought",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "appStoreId",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "fields",
      type = Tour_bundle_Fields.type
    ).selections(__fields).build(),
    CompiledField.Builder(
      name = "tours",
      type = Tour_bundleToTourConnection.type
    ).selections(__tours).build()
  )

  /**
   * The id comes from the variable "id", and idType is fixed to DATABASE_ID, so that variable must
   * hold a database id rather than another kind of id.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "tourBundle",
      type = Tour_bundle.type
    ).arguments(listOf(
        CompiledArgument.Builder(RootQuery.__tourBundle_id).value(CompiledVariable("id")).build(),
        CompiledArgument.Builder(RootQuery.__tourBundle_idType).value("DATABASE_ID").build()
    )).selections(__tourBundle).build()
  )
}
