/*
 * Describes, as Apollo compiled selection trees, every field requested by a query that loads one
 * tour by database id together with its spot entries, filtered by a spot id variable. Each private
 * list is the selection set of one nested object, and a parent list attaches its child lists
 * through selections(). The lists are therefore declared leaf-first: object properties initialise
 * top to bottom, so a parent that referenced a list declared below it would read it before it is
 * set. Only __root is public, and every other list is reachable from it.
 */
package de.obnoza.obnoza.network.graphql.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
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
import de.obnoza.obnoza.network.graphql.type.RootQuery
import de.obnoza.obnoza.network.graphql.type.Spot
import de.obnoza.obnoza.network.graphql.type.Spot_Fields
import de.obnoza.obnoza.network.graphql.type.Spot_Fields_RelatedArticles
import de.obnoza.obnoza.network.graphql.type.Spot_Fields_additionalTickets
import de.obnoza.obnoza.network.graphql.type.Spot_Fields_editorialAdvices
import de.obnoza.obnoza.network.graphql.type.Spot_Fields_openingHoursEntries
import de.obnoza.obnoza.network.graphql.type.Spot_Fields_openingHoursEntries_openingHours
import de.obnoza.obnoza.network.graphql.type.Spot_Fields_publicTransportation
import de.obnoza.obnoza.network.graphql.type.Tour
import de.obnoza.obnoza.network.graphql.type.Tour_Fields
import de.obnoza.obnoza.network.graphql.type.Tour_Fields_spots
import de.obnoza.obnoza.network.graphql.type.User

object SingleTourSpotQuerySelections {
  /**
   * Selection set for each element of the spot's additionalTickets list. All four fields are
   * nullable, so a ticket entry without a price or link still parses. affiliatePrice is read as a
   * Float, not a String.
   */
  private val __additionalTickets = listOf(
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
   * Only the image URL is requested for the spot's own image, which is a nullable MediaItem in
   * __fields1.
   */
  private val __image = listOf(
    CompiledField.Builder(
      name = "sourceUrl",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Nested under editorialAdvices.author; it must stay above __editorialAdvices, which embeds it.
   */
  private val __author = listOf(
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
   * Each editorial advice carries a nullable author object, selected through __author, plus its
   * body text.
   */
  private val __editorialAdvices = listOf(
    CompiledField.Builder(
      name = "author",
      type = User.type
    )
    .selections(__author)
    .build(),
    CompiledField.Builder(
      name = "bodytext",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Every Pass object returned in allowedPasses must contain the fields marked notNull
   * (databaseId, id, isComment, isContentNode, isFrontPage, isPostsPage, isTermNode), or the
   * response does not satisfy this selection. The other fields may come back as null.
   */
  private val __allowedPasses = listOf(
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
   * The numeric suffix only separates three selection sets for fields named fields: __fields
   * belongs to the tour, __fields1 to the spot and __fields2 to a category.
   */
  private val __fields2 = listOf(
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
   * Each category in the spot's categories list must carry a databaseId. Its color and icon come
   * through the nested fields object, selected by __fields2.
   */
  private val __categories = listOf(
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
    .selections(__fields2)
    .build()
  )

  /**
   * Address parts of the spot's ACF_GoogleMap value. Every field is nullable, so a spot without a
   * geocoded location yields null latitude and longitude rather than a parse failure.
   */
  private val __coordinates = listOf(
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
   * Only the parent district's name is requested.
   */
  private val __node = listOf(
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build()
  )

  /**
   * The parent edge itself is nullable in __district, so a district without a parent returns null
   * there. An edge that is present, however, must contain a non-null node.
   */
  private val __parent = listOf(
    CompiledField.Builder(
      name = "node",
      type = District.type.notNull()
    )
    .selections(__node)
    .build()
  )

  /**
   * Only one level of the district hierarchy is followed. The parent's own parent is not selected,
   * so deeper ancestors are never returned.
   */
  private val __district = listOf(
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
    .selections(__parent)
    .build()
  )

  /**
   * Same content as __node2. Post and Page each attach their own copy through a separate
   * featuredImage list.
   */
  private val __node1 = listOf(
    CompiledField.Builder(
      name = "sourceUrl",
      type = GraphQLString.type
    ).build()
  )

  /**
   * The featured image edge is nullable on the article, but when present its node must be
   * non-null.
   */
  private val __featuredImage = listOf(
    CompiledField.Builder(
      name = "node",
      type = MediaItem.type.notNull()
    )
    .selections(__node1)
    .build()
  )

  /**
   * Applied only when a related article's __typename is Post. id and databaseId are required for
   * such items.
   */
  private val __onPost = listOf(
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
    .selections(__featuredImage)
    .build(),
    CompiledField.Builder(
      name = "date",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Image URL for a Page's featured image. It mirrors __node1 for Posts.
   */
  private val __node2 = listOf(
    CompiledField.Builder(
      name = "sourceUrl",
      type = GraphQLString.type
    ).build()
  )

  private val __featuredImage1 = listOf(
    CompiledField.Builder(
      name = "node",
      type = MediaItem.type.notNull()
    )
    .selections(__node2)
    .build()
  )

  /**
   * Same fields as __onPost in a different order; applied only when __typename is Page.
   */
  private val __onPage = listOf(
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
    .selections(__featuredImage1)
    .build(),
    CompiledField.Builder(
      name = "date",
      type = GraphQLString.type
    ).build()
  )

  /**
   * relatedArticles can hold items of more than one concrete type. __typename is always requested
   * so that the parser can choose between the Post and Page fragments. An item of any other type
   * matches neither fragment and contributes only its __typename.
   */
  private val __relatedArticles = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Post",
      possibleTypes = listOf("Post")
    )
    .selections(__onPost)
    .build(),
    CompiledFragment.Builder(
      typeCondition = "Page",
      possibleTypes = listOf("Page")
    )
    .selections(__onPage)
    .build()
  )

  /**
   * Each opening-hours element may list several weekdays in its weekday list. It also carries two
   * start and end pairs, all as nullable strings.
   */
  private val __openingHours = listOf(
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
   * openingHoursEntries is a list whose elements each hold a list of openingHours, so the response
   * nests two levels of lists.
   */
  private val __openingHoursEntries = listOf(
    CompiledField.Builder(
      name = "openingHours",
      type = Spot_Fields_openingHoursEntries_openingHours.type.list()
    )
    .selections(__openingHours)
    .build()
  )

  /**
   * One station per entry, with its lines as a nullable list of nullable strings.
   */
  private val __publicTransportation = listOf(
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
   * Spot custom fields. This list embeds most of the leaf lists above it, so it must be declared
   * after all of them and before __spot.
   */
  private val __fields1 = listOf(
    CompiledField.Builder(
      name = "additionalTickets",
      type = Spot_Fields_additionalTickets.type.list()
    )
    .selections(__additionalTickets)
    .build(),
    CompiledField.Builder(
      name = "image",
      type = MediaItem.type
    )
    .selections(__image)
    .build(),
    CompiledField.Builder(
      name = "editorialAdvices",
      type = Spot_Fields_editorialAdvices.type.list()
    )
    .selections(__editorialAdvices)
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
    .selections(__allowedPasses)
    .build(),
    CompiledField.Builder(
      name = "categories",
      type = Category.type.list()
    )
    .selections(__categories)
    .build(),
    CompiledField.Builder(
      name = "city",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "coordinates",
      type = ACF_GoogleMap.type
    )
    .selections(__coordinates)
    .build(),
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "district",
      type = District.type
    )
    .selections(__district)
    .build(),
    CompiledField.Builder(
      name = "isPermanentlyClosed",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "relatedArticles",
      type = Spot_Fields_RelatedArticles.type.list()
    )
    .selections(__relatedArticles)
    .build(),
    CompiledField.Builder(
      name = "openingHoursEntries",
      type = Spot_Fields_openingHoursEntries.type.list()
    )
    .selections(__openingHoursEntries)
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
    .selections(__publicTransportation)
    .build()
  )

  /**
   * The spot itself is nullable inside each tour entry. When it is present, databaseId is its only
   * required field.
   */
  private val __spot = listOf(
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
      name = "slug",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "taxonomyName",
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
    .selections(__fields1)
    .build()
  )

  /**
   * One element of the tour's spots list. position, nextSpot and prevSpot are nullable Ints read
   * straight from the response. The nested spot uses __spot.
   */
  private val __spots = listOf(
    CompiledField.Builder(
      name = "position",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "nextSpot",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "prevSpot",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "alternativeSpotBeschreibung",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "alternativerSpotTitel",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "youtubeVideoCode",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "spot",
      type = Spot.type
    )
    .selections(__spot)
    .build()
  )

  /**
   * The spots field takes the argument Tour_Fields.__spots_id, bound to the operation variable
   * spotId. That variable is resolved from the operation's variables at execution rather than
   * fixed here, so callers must supply it for this filter to carry a value.
   */
  private val __fields = listOf(
    CompiledField.Builder(
      name = "spots",
      type = Tour_Fields_spots.type.list()
    )
    .arguments(listOf(
      CompiledArgument.Builder(Tour_Fields.__spots_id)
        .value(CompiledVariable("spotId"))
        .build()
    ))
    .selections(__spots)
    .build()
  )

  /**
   * Tour-level data: the number of spots, whether it has been bought, and the filtered spot
   * entries under fields.
   */
  private val __tour = listOf(
    CompiledField.Builder(
      name = "spotCount",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "bought",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "fields",
      type = Tour_Fields.type
    )
    .selections(__fields)
    .build()
  )

  /**
   * tour is looked up with two arguments. tourId comes from the operation's variables, and idType
   * is fixed to the enum value DATABASE_ID, so tourId is read as a database id. The root tour
   * field is nullable, so an unknown id yields null rather than an error in this selection.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "tour",
      type = Tour.type
    )
    .arguments(listOf(
      CompiledArgument.Builder(RootQuery.__tour_id)
        .value(CompiledVariable("tourId"))
        .build(),
      CompiledArgument.Builder(RootQuery.__tour_idType)
        .value("DATABASE_ID")
        .build()
    ))
    .selections(__tour)
    .build()
  )
}
