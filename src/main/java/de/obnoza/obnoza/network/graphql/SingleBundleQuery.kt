/*
 * Describes a GraphQL query that fetches one tour bundle by its numeric database id, together with
 * its teaser image and the titles and thumbnails of its tours. An Apollo client sends the query
 * text from document() along with the variables written by serializeVariables. It then parses the
 * JSON reply through adapter() into the nested Data classes, guided by the selection tree from
 * rootField().
 */
package de.obnoza.obnoza.network.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import de.obnoza.obnoza.network.graphql.adapter.SingleBundleQuery_ResponseAdapter
import de.obnoza.obnoza.network.graphql.adapter.SingleBundleQuery_VariablesAdapter
import de.obnoza.obnoza.network.graphql.selections.SingleBundleQuerySelections
import de.obnoza.obnoza.network.graphql.type.RootQuery

/**
 * The id string goes out as the $id variable, and the query text fixes idType to DATABASE_ID.
 */
data class SingleBundleQuery(
  val id: String
) : Query<SingleBundleQuery.Data> {
  /**
   *
   * [tourBundle] Get data for a single TourBundle by DatabaseId
   */
  data class Data(
    val tourBundle: TourBundle?
  ) : Query.Data

  /**
   * Get data for a single TourBundle by DatabaseId
   */
  data class TourBundle(
    val databaseId: Int,
    /**
     * Whether the user bought this bundle
     */
    val bought: Boolean?,
    val description: String?,
    val appStoreId: String?,
    val name: String?,
    val fields: Fields?,
    val tours: Tours?
  )

  data class Fields(
    /**
     * Teaser image
     */
    val teaser: Teaser?
  )

  data class Teaser(
    val sourceUrl: String?
  )

  /**
   * The nodes list is non-nullable but may be empty when a bundle has no tours.
   */
  data class Tours(
    val nodes: List<Node>
  )

  data class Node(
    val title: String?,
    val appStoreId: String?,
    val databaseId: Int,
    val featuredImage: FeaturedImage?
  )

  /**
   * A featured image always carries a node, but that node's sourceUrl may be null.
   */
  data class FeaturedImage(
    val node: Node1
  )

  data class Node1(
    val sourceUrl: String?
  )

  override fun adapter(): Adapter<Data> = SingleBundleQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = RootQuery.type
  ).selections(SingleBundleQuerySelections.__root).build()

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Writing the id variable is handed to the generated variables adapter.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    SingleBundleQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  override fun id(): String = OPERATION_ID

  companion object {
    const val OPERATION_ID: String =
        "21a37e61051dda7c524a1fbd6c023ab0772948fd5102396002964ddaf0c287a4"

    const val OPERATION_NAME: String = "SingleBundle"

    /**
     * The teaser URL is requested at LARGE size, while each tour image is requested at THUMBNAIL
     * size.
     */
    val OPERATION_DOCUMENT: String
      get() = "query SingleBundle(\$id: ID!) { tourBundle(id: \$id, idType: DATABASE_ID) { databaseId bought description appStoreId name fields { teaser { sourceUrl(size: LARGE) } } tours { nodes { title appStoreId databaseId featuredImage { node { sourceUrl(size: THUMBNAIL) } } } } } }"
  }
}
