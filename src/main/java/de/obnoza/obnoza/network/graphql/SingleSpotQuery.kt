/*
 * Describes a GraphQL query that fetches one spot by database id with the full detail field set.
 * It shares its flow with the minimal variant: the id is written via serializeVariables, the text
 * comes from document(), and the reply is read through adapter() into Data. The nested SpotData
 * fragment adds tickets, editorial advice, allowed passes, related articles, opening hours and
 * public transport.
 */
package de.obnoza.obnoza.network.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import de.obnoza.obnoza.network.graphql.adapter.SingleSpotQuery_ResponseAdapter
import de.obnoza.obnoza.network.graphql.adapter.SingleSpotQuery_VariablesAdapter
import de.obnoza.obnoza.network.graphql.fragment.SpotData
import de.obnoza.obnoza.network.graphql.selections.SingleSpotQuerySelections
import de.obnoza.obnoza.network.graphql.type.RootQuery

data class SingleSpotQuery(
  val id: String,
) : Query<SingleSpotQuery.Data> {
  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  public override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ): Unit {
    // Writes the single non-null $id variable declared as ID! in the document.
    SingleSpotQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  /**
   * Reads the whole JSON response object into Data, including the nested SpotData fragment.
   */
  public override fun adapter(): Adapter<Data> = SingleSpotQuery_ResponseAdapter.Data.obj()

  /**
   * SingleSpotQuerySelections.__root must mirror OPERATION_DOCUMENT, including the Post and Page
   * branches of relatedArticles.
   */
  public override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = RootQuery.type
  )
    .selections(SingleSpotQuerySelections.__root)
    .build()

  /**
   * A null spot means the server found no spot for the given id.
   */
  public data class Data(
    public val spot: Spot?,
  ) : Query.Data

  /**
   * The document requests __typename alongside ...SpotData, so it is kept with the fragment
   * fields.
   */
  public data class Spot(
    public val __typename: String,
    public val spotData: SpotData,
  )

  public companion object {
    public const val OPERATION_ID: String =
        "034ac29fbe8a492743b9b449a6a8fb477e73bb6e557f067408b8de768754b13b"

    /**
     * relatedArticles is asked for with __typename and separate ... on Post and ... on Page
     * branches, so each entry is read by its concrete type; editing this text requires matching
     * changes to SpotData and the selections.
     */
    public val OPERATION_DOCUMENT: String
      get() = "query SingleSpot(${'$'}id: ID!) { spot(id: ${'$'}id, idType: DATABASE_ID) { __typename ...SpotData } }  fragment SpotData on Spot { databaseId description link name uri fields { additionalTickets { affiliateLink affiliateName affiliatePrice fieldGroupName } image { sourceUrl(size: LARGE) } editorialAdvices { author { name url } bodytext } address affiliateLink affiliateName affiliatePrice allowedPasses { count databaseId description id isComment isContentNode isFrontPage isPostsPage isRestricted isTermNode link name passId slug taxonomyName termGroupId termTaxonomyId uri } categories { databaseId name fields { color icon } } city coordinates { city country countryShort latitude longitude placeId postCode state stateShort streetAddress streetName streetNumber } description district { databaseId name parent { node { name } } } isPermanentlyClosed relatedArticles { __typename ... on Post { id databaseId title link featuredImage { node { sourceUrl } } date } ... on Page { databaseId id title link featuredImage { node { sourceUrl } } date } } openingHoursEntries { openingHours { weekday startTime1 startTime2 endTime1 endTime2 } } state zip publicTransportation { lines station } } }"

    public const val OPERATION_NAME: String = "SingleSpot"
  }
}
