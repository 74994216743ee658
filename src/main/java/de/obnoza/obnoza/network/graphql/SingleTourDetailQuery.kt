/*
 * Defines an Apollo GraphQL query that fetches one tour by its database ID, with its featured
 * image, description, price and spots, each spot with its own description, image and coordinates.
 * The id is the only variable; `serializeVariables` hands it to the variables adapter for writing
 * as JSON. `adapter` parses the reply into the nested data classes below, and `rootField` ties the
 * selections to the root query type.
 */
package de.obnoza.obnoza.network.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import de.obnoza.obnoza.network.graphql.adapter.SingleTourDetailQuery_ResponseAdapter
import de.obnoza.obnoza.network.graphql.adapter.SingleTourDetailQuery_VariablesAdapter
import de.obnoza.obnoza.network.graphql.selections.SingleTourDetailQuerySelections
import de.obnoza.obnoza.network.graphql.type.RootQuery

data class SingleTourDetailQuery(
    val id: String,
) : Query<SingleTourDetailQuery.Data> {
    companion object {
        const val OPERATION_ID: String =
            "3aa9c935e3cdbd1b94920fe507a8cbead3a07bd61d8bb7fbbce5094a7641f699"

        /**
         * `${'$'}` puts a literal dollar sign into the string so Kotlin does not read `$id` as a
         * template. `idType: DATABASE_ID` means the id must be a database ID.
         */
        val OPERATION_DOCUMENT: String
            get() =
                """query SingleTourDetail(${'$'}id: ID!) { tour(id: ${'$'}id, idType: DATABASE_ID) { databaseId appStoreId title bought featuredImage { node { sourceUrl(size: LARGE) } } fields { description preis spots { spot { databaseId name fields { description image { sourceUrl(size: THUMBNAIL) } coordinates { latitude longitude } } } } } } }"""

        const val OPERATION_NAME: String = "SingleTourDetail"
    }

    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        // `withDefaultValues` is passed through unchanged, so this class only forwards the call.
        SingleTourDetailQuery_VariablesAdapter.serializeVariables(
            writer,
            this,
            customScalarAdapters,
            withDefaultValues,
        )
    }

    override fun adapter(): Adapter<Data> = SingleTourDetailQuery_ResponseAdapter.Data.obj()

    override fun rootField(): CompiledField =
        CompiledField.Builder(
            name = "data",
            type = RootQuery.type,
        )
            .selections(SingleTourDetailQuerySelections.__root)
            .build()

    /**
     * `tour` is nullable, so callers must handle a reply that carries no tour.
     */
    data class Data(
        val tour: Tour?,
    ) : Query.Data

    /**
     * `databaseId` is the only non-null field, so every parsed tour has one.
     */
    data class Tour(
        val databaseId: Int,
        val appStoreId: String?,
        val title: String?,
        val bought: Boolean?,
        val featuredImage: FeaturedImage?,
        val fields: Fields?,
    )

    data class FeaturedImage(
        val node: Node,
    )

    /**
     * Holds the LARGE image size asked for in the document.
     */
    data class Node(
        val sourceUrl: String?,
    )

    data class Fields(
        val description: String?,
        val preis: Double?,
        val spots: List<Spot?>?,
    )

    /**
     * The `spots` list and each of its entries may be null, and `spot` inside an entry may be null
     * too.
     */
    data class Spot(
        val spot: Spot1?,
    )

    data class Spot1(
        val databaseId: Int,
        val name: String?,
        val fields: Fields1?,
    )

    data class Fields1(
        val description: String?,
        val image: Image?,
        val coordinates: Coordinates?,
    )

    /**
     * Holds the THUMBNAIL size, unlike the tour's LARGE image.
     */
    data class Image(
        val sourceUrl: String?,
    )

    /**
     * `latitude` and `longitude` are nullable on their own, so one can be present without the
     * other.
     */
    data class Coordinates(
        val latitude: Double?,
        val longitude: Double?,
    )
}
