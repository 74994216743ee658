/*
 * Describes a GraphQL query with no variables that fetches every tour and every tour bundle for
 * the tour start screen, together with each bundle's own tours. Apollo sends the query using the
 * id, document and name constants. It parses the JSON reply through the response adapter into the
 * nested data classes below. The tour fields appear twice, at top level and inside bundles, so
 * they are modelled as separate but identical class pairs (Node/Node3,
 * FeaturedImage/FeaturedImage1 and so on).
 */
package de.obnoza.obnoza.network.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import de.obnoza.obnoza.network.graphql.adapter.TourStartScreenQuery_ResponseAdapter
import de.obnoza.obnoza.network.graphql.selections.TourStartScreenQuerySelections
import de.obnoza.obnoza.network.graphql.type.RootQuery

class TourStartScreenQuery : Query<TourStartScreenQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * obj() wraps the generated object adapter so that it reads the whole "data" object into a Data
   * instance.
   */
  override fun adapter(): Adapter<Data> = TourStartScreenQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder("data", RootQuery.type)
      .selections(TourStartScreenQuerySelections.__root).build()

  /**
   * Left empty because the operation declares no variables, so nothing is written to the request's
   * variables map.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
  }

  /**
   * Equality is by class alone: with no variables, any two instances describe the same request.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  override fun hashCode(): Int = this::class.hashCode()

  data class Data(
    val tours: Tours?,
    val tourBundles: TourBundles?
  ) : Query.Data

  /**
   * databaseId is the only non-null scalar, so it is the one field callers can rely on to identify
   * a tour.
   */
  data class Node(
    val databaseId: Int,
    val title: String?,
    val featuredImage: FeaturedImage?,
    val fields: Fields?,
    val bought: Boolean?,
    val appStoreId: String?
  )

  data class FeaturedImage(
    val node: Node1
  )

  data class Node1(
    val sourceUrl: String?
  )

  data class Fields(
    val favoriteTour: Boolean?
  )

  data class Tours(
    val nodes: List<Node>
  )

  data class Node2(
    val appStoreId: String?,
    val bought: Boolean?,
    val databaseId: Int,
    val name: String?,
    val fields: Fields1?,
    val tours: Tours1?
  )

  data class Fields1(
    val price: Double?,
    val title: String?,
    val teaser: Teaser?
  )

  data class Teaser(
    val sourceUrl: String?
  )

  data class Tours1(
    val nodes: List<Node3>
  )

  data class Node3(
    val databaseId: Int,
    val title: String?,
    val featuredImage: FeaturedImage1?,
    val fields: Fields2?,
    val bought: Boolean?,
    val appStoreId: String?
  )

  data class FeaturedImage1(
    val node: Node4
  )

  data class Node4(
    val sourceUrl: String?
  )

  data class Fields2(
    val favoriteTour: Boolean?
  )

  data class TourBundles(
    val nodes: List<Node2>
  )

  companion object {
    const val OPERATION_ID: String =
        "4fa047e2316fbb34b6a309895a7108743e46ff6dd843c3c12492358b00d36d73"

    /**
     * Tour images request sourceUrl with size THUMBNAIL, while the bundle teaser's sourceUrl has
     * no size argument.
     */
    val OPERATION_DOCUMENT: String
      get() = "query TourStartScreenQuery { tours { nodes { databaseId title featuredImage { node { sourceUrl(size: THUMBNAIL) } } fields { favoriteTour } bought appStoreId } } tourBundles { nodes { appStoreId bought databaseId name fields { price title teaser { sourceUrl } } tours { nodes { databaseId title featuredImage { node { sourceUrl(size: THUMBNAIL) } } fields { favoriteTour } bought appStoreId } } } } }"

    const val OPERATION_NAME: String = "TourStartScreenQuery"
  }
}
