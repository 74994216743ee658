/*
 * Describes the field tree of a query that returns a list of tours and a list of tour bundles,
 * where each bundle again lists its own tours. The tree is built from nested lists of Apollo
 * CompiledSelection. Only __root is public. Every other list is a private subtree that a parent
 * field takes through selections(), so the tree reads from __root downward. The object's
 * properties are initialized in declaration order, so each list must stay above the lists that
 * embed it, and __root comes last.
 */
package de.obnoza.obnoza.network.graphql.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import de.obnoza.obnoza.network.graphql.type.GraphQLBoolean
import de.obnoza.obnoza.network.graphql.type.GraphQLFloat
import de.obnoza.obnoza.network.graphql.type.GraphQLInt
import de.obnoza.obnoza.network.graphql.type.GraphQLString
import de.obnoza.obnoza.network.graphql.type.MediaItem
import de.obnoza.obnoza.network.graphql.type.NodeWithFeaturedImageToMediaItemConnectionEdge
import de.obnoza.obnoza.network.graphql.type.RootQueryToTourConnection
import de.obnoza.obnoza.network.graphql.type.RootQueryToTour_bundleConnection
import de.obnoza.obnoza.network.graphql.type.Tour
import de.obnoza.obnoza.network.graphql.type.Tour_Fields
import de.obnoza.obnoza.network.graphql.type.Tour_bundle
import de.obnoza.obnoza.network.graphql.type.Tour_bundleToTourConnection
import de.obnoza.obnoza.network.graphql.type.Tour_bundle_Fields

public object TourStartScreenQuerySelections {
  /**
   * The tour image's sourceUrl passes the argument keyed by MediaItem.__sourceUrl_size with the
   * value THUMBNAIL. The bundle teaser's sourceUrl passes no argument.
   */
  private val __node: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "sourceUrl",
      type = GraphQLString.type
    )
      .arguments(listOf(
        CompiledArgument.Builder(MediaItem.__sourceUrl_size).value("THUMBNAIL").build()
      )).build()
  )

  /**
   * The node is non-null, so a featuredImage edge that is present always carries a MediaItem,
   * while the edge itself stays nullable in __nodes.
   */
  private val __featuredImage: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "node",
      type = MediaItem.type.notNull()
    )
      .selections(__node)
      .build()
  )

  /**
   * Only favoriteTour is selected from a top-level tour's Tour_Fields group.
   */
  private val __fields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "favoriteTour",
      type = GraphQLBoolean.type
    ).build()
  )

  /**
   * Fields read for each top-level tour. databaseId is the only non-null scalar, so every tour
   * must have it, while title, bought, appStoreId and both nested groups may be null.
   */
  private val __nodes: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "databaseId",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "featuredImage",
      type = NodeWithFeaturedImageToMediaItemConnectionEdge.type
    )
      .selections(__featuredImage)
      .build(),
    CompiledField.Builder(
      name = "fields",
      type = Tour_Fields.type
    )
      .selections(__fields)
      .build(),
    CompiledField.Builder(
      name = "bought",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "appStoreId",
      type = GraphQLString.type
    ).build()
  )

  /**
   * notNull().list().notNull() makes both the list and each Tour in it non-null, so the list may
   * be empty but may not hold a null entry.
   */
  private val __tours: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "nodes",
      type = Tour.type.notNull().list().notNull()
    )
      .selections(__nodes)
      .build()
  )

  /**
   * This sourceUrl takes no size argument, unlike the THUMBNAIL request used for tour images.
   */
  private val __teaser: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "sourceUrl",
      type = GraphQLString.type
    ).build()
  )

  /**
   * The bundle's field group. GraphQLFloat maps price to a Kotlin Double, and teaser is a nullable
   * MediaItem selected directly rather than through an edge.
   */
  private val __fields1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "price",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "teaser",
      type = MediaItem.type
    )
      .selections(__teaser)
      .build()
  )

  /**
   * __node1, __featuredImage1, __fields2 and __nodes2 repeat the top-level tour subtree for tours
   * nested in bundles. They are separate lists, so editing one tour shape leaves the other
   * unchanged.
   */
  private val __node1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "sourceUrl",
      type = GraphQLString.type
    )
      .arguments(listOf(
        CompiledArgument.Builder(MediaItem.__sourceUrl_size).value("THUMBNAIL").build()
      )).build()
  )

  private val __featuredImage1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "node",
      type = MediaItem.type.notNull()
    )
      .selections(__node1)
      .build()
  )

  private val __fields2: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "favoriteTour",
      type = GraphQLBoolean.type
    ).build()
  )

  private val __nodes2: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "databaseId",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "featuredImage",
      type = NodeWithFeaturedImageToMediaItemConnectionEdge.type
    )
      .selections(__featuredImage1)
      .build(),
    CompiledField.Builder(
      name = "fields",
      type = Tour_Fields.type
    )
      .selections(__fields2)
      .build(),
    CompiledField.Builder(
      name = "bought",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "appStoreId",
      type = GraphQLString.type
    ).build()
  )

  private val __tours1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "nodes",
      type = Tour.type.notNull().list().notNull()
    )
      .selections(__nodes2)
      .build()
  )

  /**
   * Fields read for each bundle. Despite the suffixes, __nodes1 belongs to bundles and __nodes2 to
   * the tours inside them, which the tours connection reaches via __tours1.
   */
  private val __nodes1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "appStoreId",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "bought",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "databaseId",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "fields",
      type = Tour_bundle_Fields.type
    )
      .selections(__fields1)
      .build(),
    CompiledField.Builder(
      name = "tours",
      type = Tour_bundleToTourConnection.type
    )
      .selections(__tours1)
      .build()
  )

  /**
   * As with __tours, the bundle list and each bundle in it are non-null.
   */
  private val __tourBundles: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "nodes",
      type = Tour_bundle.type.notNull().list().notNull()
    )
      .selections(__nodes1)
      .build()
  )

  /**
   * Both root connections are nullable, so tours and tourBundles can each be absent independently
   * of the other.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "tours",
      type = RootQueryToTourConnection.type
    )
      .selections(__tours)
      .build(),
    CompiledField.Builder(
      name = "tourBundles",
      type = RootQueryToTour_bundleConnection.type
    )
      .selections(__tourBundles)
      .build()
  )
}
