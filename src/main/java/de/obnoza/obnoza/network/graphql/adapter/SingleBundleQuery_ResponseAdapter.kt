/*
 * Converts the JSON response of SingleBundleQuery to and from its Kotlin model objects, with one
 * adapter object per nested selection. Parsing starts at Data and descends: tourBundle goes to
 * TourBundle, which passes fields to Fields and then Teaser, and tours to Tours, then a list of
 * Node, each with FeaturedImage and Node1. Every fromJson collects values into local variables
 * while the reader walks the object's keys, then builds the model in one constructor call. Every
 * toJson walks the same tree and writes all keys in a fixed order. The adapters keep no state
 * between calls.
 */
package de.obnoza.obnoza.network.graphql.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

import de.obnoza.obnoza.network.graphql.SingleBundleQuery

object SingleBundleQuery_ResponseAdapter {
  object Data : Adapter<SingleBundleQuery.Data> {
    /**
     * The position of each name in this list is the index selectName returns, so the when branches
     * in fromJson depend on this order; any added or reordered name must be matched there.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "tourBundle"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SingleBundleQuery.Data {
      var _tourBundle: SingleBundleQuery.TourBundle? = null
      // Keys may arrive in any order because each one is dispatched by its index; any selectName
      // result that is not a listed index ends the loop.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() handles the braces of the nested object, and nullable() turns a JSON null into a
          // null tourBundle, which Data accepts.
          0 -> _tourBundle = TourBundle.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return SingleBundleQuery.Data(
        tourBundle = _tourBundle
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SingleBundleQuery.Data
    ) {
      // Only names and values are written here; opening and closing the object is left to the
      // caller, which for nested objects is the obj() wrapper.
      writer.name("tourBundle")
      TourBundle.obj().nullable().toJson(writer, customScalarAdapters, value.tourBundle)
    }
  }

  object TourBundle : Adapter<SingleBundleQuery.TourBundle> {
    val RESPONSE_NAMES: List<String> = listOf(
      "databaseId",
      "bought",
      "description",
      "appStoreId",
      "name",
      "fields",
      "tours"
    )

    /**
     * Only databaseId is required; the other six fields stay null when their keys are absent.
     * Example: for {"bought": true, "databaseId": 7}, selectName yields 1 and then 0, which
     * produces databaseId 7, bought true and null for the rest.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SingleBundleQuery.TourBundle {
      var _databaseId: Int? = null
      var _bought: Boolean? = null
      var _description: String? = null
      var _appStoreId: String? = null
      var _name: String? = null
      var _fields: SingleBundleQuery.Fields? = null
      var _tours: SingleBundleQuery.Tours? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // IntAdapter is used without nullable(), so databaseId is not treated as optional here.
          0 -> _databaseId = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _bought = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _appStoreId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _fields = Fields.obj().nullable().fromJson(reader, customScalarAdapters)
          6 -> _tours = Tours.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // missingField is reached only if the databaseId key never appeared, and it aborts the parse
      // instead of building a TourBundle without an id.
      return SingleBundleQuery.TourBundle(
        databaseId = _databaseId ?: missingField(reader, "databaseId"),
        bought = _bought,
        description = _description,
        appStoreId = _appStoreId,
        name = _name,
        fields = _fields,
        tours = _tours
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SingleBundleQuery.TourBundle
    ) {
      // The write order matches RESPONSE_NAMES, and nullable fields are written as explicit JSON
      // null rather than omitted, so every key is always present in the output.
      writer.name("databaseId")
      IntAdapter.toJson(writer, customScalarAdapters, value.databaseId)
      writer.name("bought")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.bought)
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("appStoreId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.appStoreId)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("fields")
      Fields.obj().nullable().toJson(writer, customScalarAdapters, value.fields)
      writer.name("tours")
      Tours.obj().nullable().toJson(writer, customScalarAdapters, value.tours)
    }
  }

  /**
   * Holds one optional teaser object, which is read through Teaser and may be null.
   */
  object Fields : Adapter<SingleBundleQuery.Fields> {
    val RESPONSE_NAMES: List<String> = listOf(
      "teaser"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SingleBundleQuery.Fields {
      var _teaser: SingleBundleQuery.Teaser? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _teaser = Teaser.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return SingleBundleQuery.Fields(
        teaser = _teaser
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SingleBundleQuery.Fields
    ) {
      writer.name("teaser")
      Teaser.obj().nullable().toJson(writer, customScalarAdapters, value.teaser)
    }
  }

  object Teaser : Adapter<SingleBundleQuery.Teaser> {
    val RESPONSE_NAMES: List<String> = listOf(
      "sourceUrl"
    )

    /**
     * sourceUrl is optional; if the key is missing or null, the Teaser still gets built with a
     * null sourceUrl.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SingleBundleQuery.Teaser {
      var _sourceUrl: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _sourceUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return SingleBundleQuery.Teaser(
        sourceUrl = _sourceUrl
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SingleBundleQuery.Teaser
    ) {
      writer.name("sourceUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.sourceUrl)
    }
  }

  /**
   * Wraps the bundle's tour list; unlike its siblings, this adapter requires its only field.
   */
  object Tours : Adapter<SingleBundleQuery.Tours> {
    val RESPONSE_NAMES: List<String> = listOf(
      "nodes"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SingleBundleQuery.Tours {
      var _nodes: List<SingleBundleQuery.Node>? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // list() is used without nullable(), so the nodes array itself is not optional and each
          // element is read as a Node object; an empty JSON array gives an empty list.
          0 -> _nodes = Node.obj().list().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // If the nodes key is absent, the parse aborts rather than producing a Tours with no list.
      return SingleBundleQuery.Tours(
        nodes = _nodes ?: missingField(reader, "nodes")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SingleBundleQuery.Tours
    ) {
      writer.name("nodes")
      // Writes a JSON array in which each Node becomes an object.
      Node.obj().list().toJson(writer, customScalarAdapters, value.nodes)
    }
  }

  /**
   * Same pattern as TourBundle: only databaseId is required, and title, appStoreId and
   * featuredImage may be null.
   */
  object Node : Adapter<SingleBundleQuery.Node> {
    val RESPONSE_NAMES: List<String> = listOf(
      "title",
      "appStoreId",
      "databaseId",
      "featuredImage"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SingleBundleQuery.Node {
      var _title: String? = null
      var _appStoreId: String? = null
      var _databaseId: Int? = null
      var _featuredImage: SingleBundleQuery.FeaturedImage? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _appStoreId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _databaseId = IntAdapter.fromJson(reader, customScalarAdapters)
          // featuredImage as a whole may be null, but when it is present, its inner node is
          // required by FeaturedImage.
          3 -> _featuredImage = FeaturedImage.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return SingleBundleQuery.Node(
        title = _title,
        appStoreId = _appStoreId,
        databaseId = _databaseId ?: missingField(reader, "databaseId"),
        featuredImage = _featuredImage
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SingleBundleQuery.Node
    ) {
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("appStoreId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.appStoreId)
      writer.name("databaseId")
      IntAdapter.toJson(writer, customScalarAdapters, value.databaseId)
      writer.name("featuredImage")
      FeaturedImage.obj().nullable().toJson(writer, customScalarAdapters, value.featuredImage)
    }
  }

  object FeaturedImage : Adapter<SingleBundleQuery.FeaturedImage> {
    val RESPONSE_NAMES: List<String> = listOf(
      "node"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SingleBundleQuery.FeaturedImage {
      var _node: SingleBundleQuery.Node1? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Unlike featuredImage itself, node is read without nullable(), so it is expected to be
          // an object.
          0 -> _node = Node1.obj().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // An absent node key aborts the parse.
      return SingleBundleQuery.FeaturedImage(
        node = _node ?: missingField(reader, "node")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SingleBundleQuery.FeaturedImage
    ) {
      writer.name("node")
      // No null handling is needed here because value.node is a non-null type.
      Node1.obj().toJson(writer, customScalarAdapters, value.node)
    }
  }

  /**
   * Has the same shape as Teaser, a single optional sourceUrl, but it builds the separate Node1
   * model type.
   */
  object Node1 : Adapter<SingleBundleQuery.Node1> {
    val RESPONSE_NAMES: List<String> = listOf(
      "sourceUrl"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SingleBundleQuery.Node1 {
      var _sourceUrl: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _sourceUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return SingleBundleQuery.Node1(
        sourceUrl = _sourceUrl
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SingleBundleQuery.Node1
    ) {
      writer.name("sourceUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.sourceUrl)
    }
  }
}
