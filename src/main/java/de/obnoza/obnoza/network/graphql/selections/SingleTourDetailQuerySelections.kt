/*
 * Describes the detail query for one tour by database id: its ids, title, purchase flag and large
 * featured image. It also asks for a fields block with description, price and a list of spots,
 * each spot carrying a name, description, thumbnail image and map coordinates. Child lists are
 * declared deepest first and linked upward through selections() into __root, as the object's
 * top-to-bottom property initialisation requires. __fields1 and __fields are both selection sets
 * of fields named "fields", one under a spot and one under the tour, so the suffix only keeps the
 * property names distinct.
 */
package de.obnoza.obnoza.network.graphql.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import de.obnoza.obnoza.network.graphql.type.ACF_GoogleMap
import de.obnoza.obnoza.network.graphql.type.GraphQLBoolean
import de.obnoza.obnoza.network.graphql.type.GraphQLFloat
import de.obnoza.obnoza.network.graphql.type.GraphQLInt
import de.obnoza.obnoza.network.graphql.type.GraphQLString
import de.obnoza.obnoza.network.graphql.type.MediaItem
import de.obnoza.obnoza.network.graphql.type.NodeWithFeaturedImageToMediaItemConnectionEdge
import de.obnoza.obnoza.network.graphql.type.RootQuery
import de.obnoza.obnoza.network.graphql.type.Spot
import de.obnoza.obnoza.network.graphql.type.Spot_Fields
import de.obnoza.obnoza.network.graphql.type.Tour
import de.obnoza.obnoza.network.graphql.type.Tour_Fields
import de.obnoza.obnoza.network.graphql.type.Tour_Fields_spots

public object SingleTourDetailQuerySelections {
  /**
   * The tour's featured image uses size LARGE, unlike the THUMBNAIL used for spot images below.
   */
  private val __node: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "sourceUrl",
      type = GraphQLString.type
    ).arguments(listOf(
        CompiledArgument.Builder(MediaItem.__sourceUrl_size).value("LARGE").build()
    )).build()
  )

  private val __featuredImage: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "node",
      type = MediaItem.type.notNull()
    ).selections(__node).build()
  )

  private val __image: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "sourceUrl",
      type = GraphQLString.type
    ).arguments(listOf(
        CompiledArgument.Builder(MediaItem.__sourceUrl_size).value("THUMBNAIL").build()
    )).build()
  )

  /**
   * latitude and longitude are each nullable floats, so a coordinates object may be present with
   * either value missing.
   */
  private val __coordinates: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "latitude",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "longitude",
      type = GraphQLFloat.type
    ).build()
  )

  private val __fields1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "image",
      type = MediaItem.type
    ).selections(__image).build(),
    CompiledField.Builder(
      name = "coordinates",
      type = ACF_GoogleMap.type
    ).selections(__coordinates).build()
  )

  /**
   * Only databaseId is non-null; a spot's name and fields may be null.
   */
  private val __spot: List<CompiledSelection> = listOf(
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
      type = Spot_Fields.type
    ).selections(__fields1).build()
  )

  /**
   * Each spots entry wraps its spot in a nullable field, so an entry can exist without a spot.
   */
  private val __spots: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "spot",
      type = Spot.type
    ).selections(__spot).build()
  )

  /**
   * spots is a nullable list with nullable elements, so callers may see null, an empty list or
   * null entries; preis is a nullable float.
   */
  private val __fields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "preis",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "spots",
      type = Tour_Fields_spots.type.list()
    ).selections(__spots).build()
  )

  private val __tour: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "databaseId",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "appStoreId",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "bought",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "featuredImage",
      type = NodeWithFeaturedImageToMediaItemConnectionEdge.type
    ).selections(__featuredImage).build(),
    CompiledField.Builder(
      name = "fields",
      type = Tour_Fields.type
    ).selections(__fields).build()
  )

  /**
   * The tour is looked up by the id variable with idType fixed to DATABASE_ID; the tour field
   * itself is nullable, so a null result is accepted by this type.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "tour",
      type = Tour.type
    ).arguments(listOf(
        CompiledArgument.Builder(RootQuery.__tour_id).value(CompiledVariable("id")).build(),
        CompiledArgument.Builder(RootQuery.__tour_idType).value("DATABASE_ID").build()
    )).selections(__tour).build()
  )
}
