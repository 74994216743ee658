/*
 * Describes, as a fixed tree of Apollo compiled fields, what a minimal spot query asks the server
 * for. At the top level it asks for the spot's id, name, text and links. A nested "fields" block
 * adds the image, address parts, categories, map coordinates and district. Each private list holds
 * the child selections of one object-typed field and is attached with selections(...) to the field
 * one level up. get__root exposes the top list. Kotlin sets up these object properties in the
 * order they are written, so every child list sits above the list that uses it.
 */
package de.obnoza.obnoza.network.graphql.fragment.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import de.obnoza.obnoza.network.graphql.type.ACF_GoogleMap
import de.obnoza.obnoza.network.graphql.type.Category
import de.obnoza.obnoza.network.graphql.type.Category_Fields
import de.obnoza.obnoza.network.graphql.type.District
import de.obnoza.obnoza.network.graphql.type.DistrictToParentDistrictConnectionEdge
import de.obnoza.obnoza.network.graphql.type.GraphQLBoolean
import de.obnoza.obnoza.network.graphql.type.GraphQLFloat
import de.obnoza.obnoza.network.graphql.type.GraphQLInt
import de.obnoza.obnoza.network.graphql.type.GraphQLString
import de.obnoza.obnoza.network.graphql.type.MediaItem
import de.obnoza.obnoza.network.graphql.type.Spot_Fields

/**
 * Built once, when the object is first used; the lists are shared and read-only after that.
 */
public object SpotDataMinimalSelections {
  /**
   * The only selection here with an argument: sourceUrl is asked for with its size argument set to
   * the value "LARGE", so the server returns that size's URL instead of its default.
   */
  private val __image: List<CompiledSelection> = listOf(
          CompiledField.Builder(
          name = "sourceUrl",
          type = GraphQLString.type
          )
      .arguments(listOf(
      CompiledArgument.Builder(MediaItem.__sourceUrl_size).value("LARGE").build()
      ))
      .build()
      )

  /**
   * Holds the category's own "fields" block (color and icon). It is kept apart from __fields
   * because both parents have a field named "fields" but with different types.
   */
  private val __fields1: List<CompiledSelection> = listOf(
          CompiledField.Builder(
          name = "color",
          type = GraphQLString.type
          )
      .build(), CompiledField.Builder(
          name = "icon",
          type = GraphQLString.type
          )
      .build()
      )

  /**
   * Used for each element of the nullable "categories" list; databaseId is the only non-null
   * scalar, so a category always carries an id even when name or fields are null.
   */
  private val __categories: List<CompiledSelection> = listOf(
          CompiledField.Builder(
          name = "databaseId",
          type = GraphQLInt.type.notNull()
          )
      .build(), CompiledField.Builder(
          name = "name",
          type = GraphQLString.type
          )
      .build(), CompiledField.Builder(
          name = "fields",
          type = Category_Fields.type
          )
      .selections(__fields1)
      .build()
      )

  /**
   * All coordinate and address parts are nullable floats or strings, so a spot may come back with
   * latitude and longitude set but no address text, or the other way round.
   */
  private val __coordinates: List<CompiledSelection> = listOf(
          CompiledField.Builder(
          name = "latitude",
          type = GraphQLFloat.type
          )
      .build(), CompiledField.Builder(
          name = "longitude",
          type = GraphQLFloat.type
          )
      .build(), CompiledField.Builder(
          name = "city",
          type = GraphQLString.type
          )
      .build(), CompiledField.Builder(
          name = "country",
          type = GraphQLString.type
          )
      .build(), CompiledField.Builder(
          name = "countryShort",
          type = GraphQLString.type
          )
      .build(), CompiledField.Builder(
          name = "postCode",
          type = GraphQLString.type
          )
      .build(), CompiledField.Builder(
          name = "state",
          type = GraphQLString.type
          )
      .build(), CompiledField.Builder(
          name = "stateShort",
          type = GraphQLString.type
          )
      .build(), CompiledField.Builder(
          name = "streetAddress",
          type = GraphQLString.type
          )
      .build(), CompiledField.Builder(
          name = "streetName",
          type = GraphQLString.type
          )
      .build(), CompiledField.Builder(
          name = "streetNumber",
          type = GraphQLString.type
          )
      .build()
      )

  /**
   * Only the parent district's name is read; its id is not asked for.
   */
  private val __node: List<CompiledSelection> = listOf(
          CompiledField.Builder(
          name = "name",
          type = GraphQLString.type
          )
      .build()
      )

  /**
   * The edge itself may be null (no parent district), but when it is present its node is declared
   * non-null.
   */
  private val __parent: List<CompiledSelection> = listOf(
          CompiledField.Builder(
          name = "node",
          type = District.type.notNull()
          )
      .selections(__node)
      .build()
      )

  /**
   * Goes one level up the district hierarchy: the district's id and name, plus the name of its
   * parent via the connection edge.
   */
  private val __district: List<CompiledSelection> = listOf(
          CompiledField.Builder(
          name = "databaseId",
          type = GraphQLInt.type.notNull()
          )
      .build(), CompiledField.Builder(
          name = "name",
          type = GraphQLString.type
          )
      .build(), CompiledField.Builder(
          name = "parent",
          type = DistrictToParentDistrictConnectionEdge.type
          )
      .selections(__parent)
      .build()
      )

  /**
   * Groups the spot's custom fields; image, categories, coordinates and district point to the
   * child lists above. If any of those lists were declared below this one, it would still be null
   * when this line runs.
   */
  private val __fields: List<CompiledSelection> = listOf(
          CompiledField.Builder(
          name = "image",
          type = MediaItem.type
          )
      .selections(__image)
      .build(), CompiledField.Builder(
          name = "address",
          type = GraphQLString.type
          )
      .build(), CompiledField.Builder(
          name = "categories",
          type = Category.type.list()
          )
      .selections(__categories)
      .build(), CompiledField.Builder(
          name = "city",
          type = GraphQLString.type
          )
      .build(), CompiledField.Builder(
          name = "coordinates",
          type = ACF_GoogleMap.type
          )
      .selections(__coordinates)
      .build(), CompiledField.Builder(
          name = "description",
          type = GraphQLString.type
          )
      .build(), CompiledField.Builder(
          name = "district",
          type = District.type
          )
      .selections(__district)
      .build(), CompiledField.Builder(
          name = "isPermanentlyClosed",
          type = GraphQLBoolean.type
          )
      .build(), CompiledField.Builder(
          name = "state",
          type = GraphQLString.type
          )
      .build(), CompiledField.Builder(
          name = "zip",
          type = GraphQLString.type
          )
      .build()
      )

  /**
   * The top level of the fragment; databaseId is the one field the server must always return, and
   * "fields" pulls in the whole nested tree above.
   */
  private val __root: List<CompiledSelection> = listOf(
          CompiledField.Builder(
          name = "databaseId",
          type = GraphQLInt.type.notNull()
          )
      .build(), CompiledField.Builder(
          name = "description",
          type = GraphQLString.type
          )
      .build(), CompiledField.Builder(
          name = "link",
          type = GraphQLString.type
          )
      .build(), CompiledField.Builder(
          name = "name",
          type = GraphQLString.type
          )
      .build(), CompiledField.Builder(
          name = "uri",
          type = GraphQLString.type
          )
      .build(), CompiledField.Builder(
          name = "fields",
          type = Spot_Fields.type
          )
      .selections(__fields)
      .build()
      )

  /**
   * Returns the same list instance on every call, not a copy.
   */
  public fun get__root(): List<CompiledSelection> = __root
}
