/*
 * Describes a GraphQL query that fetches one spot by its database id with a compact set of spot
 * fields. The query object carries only the id. The Apollo runtime writes that id through
 * serializeVariables, sends the text from document(), and reads the reply through adapter() into
 * Data. The returned spot's fields arrive in the SpotDataMinimal fragment, and rootField() gives
 * the runtime the matching field tree for reading the response.
 */
package de.obnoza.obnoza.network.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import de.obnoza.obnoza.network.graphql.adapter.SingleSpotMinimalQuery_ResponseAdapter
import de.obnoza.obnoza.network.graphql.adapter.SingleSpotMinimalQuery_VariablesAdapter
import de.obnoza.obnoza.network.graphql.fragment.SpotDataMinimal
import de.obnoza.obnoza.network.graphql.selections.SingleSpotMinimalQuerySelections
import de.obnoza.obnoza.network.graphql.type.RootQuery

data class SingleSpotMinimalQuery(
  val id: String,
) : Query<SingleSpotMinimalQuery.Data> {
  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  public override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ): Unit {
    // The variables adapter writes the id; since the document declares $id as ID!, it is always
    // sent as a non-null value.
    SingleSpotMinimalQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  /**
   * obj() wraps the response adapter so it reads a whole JSON object into Data.
   */
  public override fun adapter(): Adapter<Data> = SingleSpotMinimalQuery_ResponseAdapter.Data.obj()

  /**
   * The selection tree from SingleSpotMinimalQuerySelections has to match the fields in
   * OPERATION_DOCUMENT, or parsed results and request text drift apart.
   */
  public override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = RootQuery.type
  )
    .selections(SingleSpotMinimalQuerySelections.__root)
    .build()

  /**
   * spot is nullable, so an id with no matching spot gives Data(spot = null) rather than a parse
   * failure.
   */
  public data class Data(
    public val spot: Spot?,
  ) : Query.Data

  /**
   * __typename is kept next to the fragment data because the document asks for it beside the
   * ...SpotDataMinimal spread.
   */
  public data class Spot(
    public val __typename: String,
    public val spotDataMinimal: SpotDataMinimal,
  )

  public companion object {
    public const val OPERATION_ID: String =
        "f29546245977d423c5dbf94986b8909730c50afb618e644f4d6a70824f0ffaaf"

    /**
     * idType DATABASE_ID makes the server resolve $id as a database id; the fragment text must
     * stay in step with the SpotDataMinimal class.
     */
    public val OPERATION_DOCUMENT: String
      get() = "query SingleSpotMinimal(${'$'}id: ID!) { spot(id: ${'$'}id, idType: DATABASE_ID) { __typename ...SpotDataMinimal } }  fragment SpotDataMinimal on Spot { databaseId description link name uri fields { image { sourceUrl(size: LARGE) } address categories { databaseId name fields { color icon } } city coordinates { latitude longitude city country countryShort postCode state stateShort streetAddress streetName streetNumber } description district { databaseId name parent { node { name } } } isPermanentlyClosed state zip } }"

    public const val OPERATION_NAME: String = "SingleSpotMinimal"
  }
}
