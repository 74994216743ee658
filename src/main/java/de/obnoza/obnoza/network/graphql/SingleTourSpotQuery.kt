/*
 * Defines a GraphQL query that loads one spot of one tour, chosen by the two id variables, along
 * with the tour's spot count and bought flag. The query object holds only those variables:
 * serializeVariables hands them to the variables adapter, and adapter() supplies the response
 * adapter that turns the reply into the nested Data, Tour, Fields, Spot, Spot1 and Fields1 classes
 * below. id(), document() and name() expose the companion constants, so a client can send either
 * the full query text or only its identifier. rootField() describes the same field tree, rooted at
 * RootQuery, from the prebuilt selections.
 */
package de.obnoza.obnoza.network.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import de.obnoza.obnoza.network.graphql.adapter.SingleTourSpotQuery_ResponseAdapter
import de.obnoza.obnoza.network.graphql.adapter.SingleTourSpotQuery_VariablesAdapter
import de.obnoza.obnoza.network.graphql.selections.SingleTourSpotQuerySelections
import de.obnoza.obnoza.network.graphql.type.RootQuery

/**
 * Being a data class, two queries with equal tourId and spotId compare equal, so they describe the
 * same request.
 */
data class SingleTourSpotQuery(
    val tourId: String,
    val spotId: String,
) : Query<SingleTourSpotQuery.Data> {
    companion object {
        /**
         * Identifier returned by id(); it must stay in step with OPERATION_DOCUMENT, because a
         * server that looks queries up by identifier expects this exact text.
         */
        const val OPERATION_ID: String = "0cc7767491daf7a9da7ff700a0741564dab4cf35ebcdb917f5fcadb5ac0f16f2"

        const val OPERATION_NAME: String = "SingleTourSpot"

        /**
         * A getter rather than a const; the ${'$'} pieces emit a literal dollar sign, so the text
         * carries $tourId and $spotId. idType DATABASE_ID means tourId is read as the tour's
         * database id, not a global node id.
         */
        val OPERATION_DOCUMENT: String
            get() = "query SingleTourSpot(${'$'}tourId: ID!, ${'$'}spotId: ID!) { tour(id: ${'$'}tourId, idType: DATABASE_ID) { spotCount bought fields { spots(id: ${'$'}spotId) { position nextSpot prevSpot alternativeSpotBeschreibung alternativerSpotTitel youtubeVideoCode spot { databaseId description link name slug taxonomyName uri fields { additionalTickets { affiliateLink affiliateName affiliatePrice fieldGroupName } image { sourceUrl } editorialAdvices { author { name url } bodytext } address affiliateLink affiliateName affiliatePrice allowedPasses { count databaseId description id isComment isContentNode isFrontPage isPostsPage isRestricted isTermNode link name passId slug taxonomyName termGroupId termTaxonomyId uri } categories { databaseId name fields { color icon } } city coordinates { city country countryShort latitude longitude placeId postCode state stateShort streetAddress streetName streetNumber } description district { databaseId name parent { node { name } } } isPermanentlyClosed relatedArticles { __typename ... on Post { id databaseId title link featuredImage { node { sourceUrl } } date } ... on Page { databaseId id title link featuredImage { node { sourceUrl } } date } } openingHoursEntries { openingHours { weekday startTime1 startTime2 endTime1 endTime2 } } state zip publicTransportation { lines station } } } } } } }"
    }

    /**
     * Every field is nullable, so a missing or inaccessible tour field arrives as null rather than
     * failing the whole Data object.
     */
    data class Tour(
        val spotCount: Int?,
        val bought: Boolean?,
        val fields: Fields?,
    )

    data class Data(
        val tour: Tour?,
    ) : Query.Data

    /**
     * spots is a list even though the query filters by a single spot id, so callers usually take
     * its first non-null element.
     */
    data class Fields(
        val spots: List<Spot?>?,
    )

    /**
     * position, nextSpot and prevSpot are plain Ints, as declared in the query; this class only
     * carries them.
     */
    data class Spot(
        val position: Int?,
        val nextSpot: Int?,
        val prevSpot: Int?,
        val alternativeSpotBeschreibung: String?,
        val alternativerSpotTitel: String?,
        val youtubeVideoCode: String?,
        val spot: Spot1?,
    )

    /**
     * databaseId is the only non-null field, so any spot that is present always has one.
     */
    data class Spot1(
        val databaseId: Int,
        val description: String?,
        val link: String?,
        val name: String?,
        val slug: String?,
        val taxonomyName: String?,
        val uri: String?,
        val fields: Fields1?,
    )

    /**
     * Mirrors the spot's nested fields block; each list may be null, and its elements may be null
     * as well.
     */
    data class Fields1(
        val additionalTickets: List<AdditionalTicket?>?,
        val image: Image?,
        val editorialAdvices: List<EditorialAdvice?>?,
        val address: String?,
        val affiliateLink: String?,
        val affiliateName: String?,
        val affiliatePrice: Double?,
        val allowedPasses: List<AllowedPass?>?,
        val categories: List<Category?>?,
        val city: String?,
        val coordinates: Coordinates?,
        val description: String?,
        val district: District?,
        val isPermanentlyClosed: Boolean?,
        val relatedArticles: List<RelatedArticle?>?,
        val openingHoursEntries: List<OpeningHoursEntry?>?,
        val state: String?,
        val zip: String?,
        val publicTransportation: List<PublicTransportation?>?,
    )

    data class AdditionalTicket(
        val affiliateLink: String?,
        val affiliateName: String?,
        val affiliatePrice: Double?,
        val fieldGroupName: String?,
    )

    data class Image(
        val sourceUrl: String?,
    )

    data class EditorialAdvice(
        val author: Author?,
        val bodytext: String?,
    )

    data class Author(
        val name: String?,
        val url: String?,
    )

    /**
     * id, databaseId and the isComment, isContentNode, isFrontPage, isPostsPage and isTermNode
     * flags are non-null, while everything else may be absent; passId carries a deprecation
     * pointing to databaseId.
     */
    data class AllowedPass(
        val count: Int?,
        val databaseId: Int,
        val description: String?,
        val id: String,
        val isComment: Boolean,
        val isContentNode: Boolean,
        val isFrontPage: Boolean,
        val isPostsPage: Boolean,
        val isRestricted: Boolean?,
        val isTermNode: Boolean,
        val link: String?,
        val name: String?,
        @Deprecated(
            message = "Deprecated in favor of databaseId"
        )
        val passId: Int?,
        val slug: String?,
        val taxonomyName: String?,
        val termGroupId: Int?,
        val termTaxonomyId: Int?,
        val uri: String?,
    )

    data class Category(
        val databaseId: Int,
        val name: String?,
        val fields: Fields2?,
    )

    data class Fields2(
        val color: String?,
        val icon: String?,
    )

    data class Coordinates(
        val city: String?,
        val country: String?,
        val countryShort: String?,
        val latitude: Double?,
        val longitude: Double?,
        val placeId: String?,
        val postCode: String?,
        val state: String?,
        val stateShort: String?,
        val streetAddress: String?,
        val streetName: String?,
        val streetNumber: String?,
    )

    data class District(
        val databaseId: Int,
        val name: String?,
        val parent: Parent?,
    )

    /**
     * node is non-null here, so whenever a district has a parent, that parent always carries a
     * node object.
     */
    data class Parent(
        val node: Node,
    )

    data class Node(
        val name: String?,
    )

    /**
     * __typename tells which inline fragment matched: onPost is filled for Post, onPage for Page,
     * and for any other type both stay null.
     */
    data class RelatedArticle(
        val __typename: String,
        val onPost: OnPost?,
        val onPage: OnPage?,
    )

    data class OnPost(
        val id: String,
        val databaseId: Int,
        val title: String?,
        val link: String?,
        val featuredImage: FeaturedImage?,
        val date: String?,
    )

    data class FeaturedImage(
        val node: Node1,
    )

    data class Node1(
        val sourceUrl: String?,
    )

    /**
     * Same fields as OnPost with id and databaseId swapped, following the order inside the Page
     * fragment of the document.
     */
    data class OnPage(
        val databaseId: Int,
        val id: String,
        val title: String?,
        val link: String?,
        val featuredImage: FeaturedImage1?,
        val date: String?,
    )

    data class FeaturedImage1(
        val node: Node2,
    )

    data class Node2(
        val sourceUrl: String?,
    )

    data class OpeningHoursEntry(
        val openingHours: List<OpeningHour?>?,
    )

    /**
     * weekday is a list, so a single opening-hours row can cover several days with up to two start
     * and end times.
     */
    data class OpeningHour(
        val weekday: List<String?>?,
        val startTime1: String?,
        val startTime2: String?,
        val endTime1: String?,
        val endTime2: String?,
    )

    data class PublicTransportation(
        val lines: List<String?>?,
        val station: String?,
    )

    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        // Delegates to the generated variables adapter, which writes tourId and spotId into the
        // JSON variables object.
        SingleTourSpotQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
            withDefaultValues)
    }

    /**
     * obj() wraps the Data adapter so it reads a JSON object, not a bare value.
     */
    override fun adapter(): Adapter<Data> = SingleTourSpotQuery_ResponseAdapter.Data.obj()

    /**
     * The root is named "data" to match the top-level key of a GraphQL response, and its
     * selections must match OPERATION_DOCUMENT.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = RootQuery.type,
    )
        .selections(SingleTourSpotQuerySelections.__root)
        .build()
}
