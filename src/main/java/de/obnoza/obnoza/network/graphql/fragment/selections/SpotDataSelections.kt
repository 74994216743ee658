/*
 * Builds, as constants, the tree of Apollo compiled selections for one fragment, a record with an
 * id, name, links and a nested `fields` object that holds tickets, passes, categories, address,
 * district, related articles, opening hours and transit data. Each private list describes the
 * subfields of one nested object, and parents attach child lists through `selections(...)`. The
 * lists are plain `val`s, so they are built in declaration order when the object first loads. Leaf
 * lists are declared above the lists that use them. Only `__root` is public, and it returns the
 * outermost list. Apollo's runtime can walk this tree, for example when its normalized cache reads
 * or writes this fragment.
 */
package de.obnoza.obnoza.network.graphql.fragment.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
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
import de.obnoza.obnoza.network.graphql.type.GraphQLID
import de.obnoza.obnoza.network.graphql.type.GraphQLInt
import de.obnoza.obnoza.network.graphql.type.GraphQLString
import de.obnoza.obnoza.network.graphql.type.MediaItem
import de.obnoza.obnoza.network.graphql.type.NodeWithFeaturedImageToMediaItemConnectionEdge
import de.obnoza.obnoza.network.graphql.type.Pass
import de.obnoza.obnoza.network.graphql.type.Spot_Fields
import de.obnoza.obnoza.network.graphql.type.Spot_Fields_RelatedArticles
import de.obnoza.obnoza.network.graphql.type.Spot_Fields_additionalTickets
import de.obnoza.obnoza.network.graphql.type.Spot_Fields_editorialAdvices
import de.obnoza.obnoza.network.graphql.type.Spot_Fields_openingHoursEntries
import de.obnoza.obnoza.network.graphql.type.Spot_Fields_openingHoursEntries_openingHours
import de.obnoza.obnoza.network.graphql.type.Spot_Fields_publicTransportation
import de.obnoza.obnoza.network.graphql.type.User

/**
 * A Kotlin object initializes its properties top to bottom. If a list referenced a `val` declared
 * below it, it would capture null during initialization. New or moved lists must stay above every
 * list that uses them.
 */
public object SpotDataSelections {
  /**
   * Subfields for each entry of `additionalTickets`; all four are nullable scalars, and the price
   * is a float.
   */
  private val additionalTickets: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "affiliateLink",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "affiliateName",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "affiliatePrice",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "fieldGroupName",
      type = GraphQLString.type
    ).build()
  )

  /**
   * The `sourceUrl` argument `size` is fixed to "LARGE". Apollo's cache keys a field by its
   * arguments too, so this URL is stored apart from the argument-less `sourceUrl` selected under
   * the featured images below.
   */
  private val image: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "sourceUrl",
      type = GraphQLString.type
    )
      .arguments(listOf(
        CompiledArgument.Builder(MediaItem.__sourceUrl_size)
          .value("LARGE")
          .build()))
      .build()
  )

  /**
   * Author of an editorial advice, reduced to a display name and a URL; both may be null.
   */
  private val author: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Each advice nests a `User` object through `author` plus a nullable body text, so an advice
   * with no author yields a null `author` rather than an empty one.
   */
  private val editorialAdvices: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "author",
      type = User.type
    )
      .selections(author)
      .build(),
    CompiledField.Builder(
      name = "bodytext",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Full set of fields requested for each allowed pass. `databaseId`, `id` and most `is*` flags
   * are declared non-null, while `isRestricted` and all descriptive fields may be null.
   */
  private val allowedPasses: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "count",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "databaseId",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isComment",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isContentNode",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isFrontPage",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isPostsPage",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isRestricted",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "isTermNode",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "link",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "passId",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "slug",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "taxonomyName",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "termGroupId",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "termTaxonomyId",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "uri",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Category's nested `fields` object, limited to two strings, `color` and `icon`.
   */
  private val categoryFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "color",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "icon",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Per-category selection: a non-null numeric id, a nullable name, and the nested `fields` object
   * built from `categoryFields` above.
   */
  private val categories: List<CompiledSelection> = listOf(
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
      type = Category_Fields.type
    )
      .selections(categoryFields)
      .build()
  )

  /**
   * Map location subfields. Latitude and longitude are floats and may be null. The address parts
   * come back as separate nullable strings, alongside the flat `address`, `city`, `state` and
   * `zip` strings on the spot fields.
   */
  private val coordinates: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "city",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "country",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "countryShort",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "latitude",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "longitude",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "placeId",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "postCode",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "state",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "stateShort",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "streetAddress",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "streetName",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "streetNumber",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Only the parent district's name is requested, so the parent's own id or grandparent are never
   * fetched.
   */
  private val parentNodeFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build()
  )

  /**
   * The edge wrapper `parent` is nullable on the district, but when an edge is present its `node`
   * is declared non-null.
   */
  private val parentFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "node",
      type = District.type.notNull()
    )
      .selections(parentNodeFields)
      .build()
  )

  /**
   * A district carries its id, its name and at most one level of parent, reached through the
   * `parent` edge and its `node`.
   */
  private val district: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "databaseId",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "parent",
      type = DistrictToParentDistrictConnectionEdge.type
    )
      .selections(parentFields)
      .build()
  )

  /**
   * Featured image node of a related post: only `sourceUrl`, with no size argument, unlike `image`
   * above.
   */
  private val featuredImageNodeFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "sourceUrl",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Edge wrapper for a post's featured image; the node inside is declared non-null.
   */
  private val featuredImageFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "node",
      type = MediaItem.type.notNull()
    )
      .selections(featuredImageNodeFields)
      .build()
  )

  /**
   * Fields read when a related article's `__typename` is "Post": ids, title, link, featured image
   * URL and date as a string.
   */
  private val onPostFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "databaseId",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "link",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "featuredImage",
      type = NodeWithFeaturedImageToMediaItemConnectionEdge.type
    )
      .selections(featuredImageFields)
      .build(),
    CompiledField.Builder(
      name = "date",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Same content as `featuredImageNodeFields`, but kept as a separate list instance for the page
   * branch.
   */
  private val pageFeaturedImageNodeFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "sourceUrl",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Edge wrapper for a related page's featured image, attached to `onPageFields`.
   */
  private val pageFeaturedImageFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "node",
      type = MediaItem.type.notNull()
    )
      .selections(pageFeaturedImageNodeFields)
      .build()
  )

  /**
   * Page branch of `relatedArticles`. It requests the same six fields as the post branch, with
   * `databaseId` and `id` in the opposite order.
   */
  private val onPageFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "databaseId",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "link",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "featuredImage",
      type = NodeWithFeaturedImageToMediaItemConnectionEdge.type
    )
      .selections(pageFeaturedImageFields)
      .build(),
    CompiledField.Builder(
      name = "date",
      type = GraphQLString.type
    ).build()
  )

  /**
   * `relatedArticles` is polymorphic. `__typename` is always requested and non-null, and the two
   * inline fragments apply only when it equals "Post" or "Page". An article of any other type
   * contributes only its `__typename`. A new article type needs its own `CompiledFragment` here.
   */
  private val relatedArticles: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Post",
      possibleTypes = listOf(
        "Post"
      )
    )
      .selections(onPostFields)
      .build(),
    CompiledFragment.Builder(
      typeCondition = "Page",
      possibleTypes = listOf(
        "Page"
      )
    )
      .selections(onPageFields)
      .build()
  )

  /**
   * One opening-hours row. `weekday` is a list of strings, so one row can cover several days, and
   * it holds up to two start/end time pairs, for example 09:00–12:00 and 14:00–18:00. All values
   * are strings that may be null.
   */
  private val openingHours: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "weekday",
      type = GraphQLString.type.list()
    ).build(),
    CompiledField.Builder(
      name = "startTime1",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "startTime2",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "endTime1",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "endTime2",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Each entry wraps a nullable list of opening-hours rows. The data is therefore a list of
   * entries, each holding a list of rows.
   */
  private val openingHoursEntries: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "openingHours",
      type = Spot_Fields_openingHoursEntries_openingHours.type.list()
    )
      .selections(openingHours)
      .build()
  )

  /**
   * Transit info per stop: a nullable list of line names and one station string.
   */
  private val publicTransportation: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "lines",
      type = GraphQLString.type.list()
    ).build(),
    CompiledField.Builder(
      name = "station",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Selections inside the spot's nested `fields` object. Every child list above is attached here,
   * except the helpers for parents, featured images and post/page branches, which are attached
   * deeper. List fields use `.list()`, which here leaves both the list and its items nullable.
   */
  private val spotFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "additionalTickets",
      type = Spot_Fields_additionalTickets.type.list()
    )
      .selections(additionalTickets)
      .build(),
    CompiledField.Builder(
      name = "image",
      type = MediaItem.type
    )
      .selections(image)
      .build(),
    CompiledField.Builder(
      name = "editorialAdvices",
      type = Spot_Fields_editorialAdvices.type.list()
    )
      .selections(editorialAdvices)
      .build(),
    CompiledField.Builder(
      name = "address",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "affiliateLink",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "affiliateName",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "affiliatePrice",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "allowedPasses",
      type = Pass.type.list()
    )
      .selections(allowedPasses)
      .build(),
    CompiledField.Builder(
      name = "categories",
      type = Category.type.list()
    )
      .selections(categories)
      .build(),
    CompiledField.Builder(
      name = "city",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "coordinates",
      type = ACF_GoogleMap.type
    )
      .selections(coordinates)
      .build(),
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "district",
      type = District.type
    )
      .selections(district)
      .build(),
    CompiledField.Builder(
      name = "isPermanentlyClosed",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "relatedArticles",
      type = Spot_Fields_RelatedArticles.type.list()
    )
      .selections(relatedArticles)
      .build(),
    CompiledField.Builder(
      name = "openingHoursEntries",
      type = Spot_Fields_openingHoursEntries.type.list()
    )
      .selections(openingHoursEntries)
      .build(),
    CompiledField.Builder(
      name = "state",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "zip",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "publicTransportation",
      type = Spot_Fields_publicTransportation.type.list()
    )
      .selections(publicTransportation)
      .build()
  )

  /**
   * Top-level fields of the fragment's own type. Only `databaseId` is non-null, and the nested
   * `fields` object may be null, in which case none of the spot data is present.
   */
  private val rootSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "databaseId",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "link",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "uri",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "fields",
      type = Spot_Fields.type
    )
      .selections(spotFields)
      .build()
  )

  /**
   * Exposed through a getter that returns the same prebuilt list on every call, so the tree is
   * built once and shared by all readers.
   */
  public val __root: List<CompiledSelection>
    get() = rootSelections
}
