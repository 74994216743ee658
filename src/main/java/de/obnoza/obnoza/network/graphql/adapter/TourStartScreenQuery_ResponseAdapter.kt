/*
 * Converts the JSON response of the tour start screen query into TourStartScreenQuery model
 * objects and back, with one adapter object per object shape in the response. Data reads the
 * top-level tours and tourBundles, and each nested adapter hands child objects to the next adapter
 * through obj(), nullable() and list() wrappers, down to image URLs and favorite flags. Each
 * fromJson expects the reader to already be inside the object, because the obj() wrapper opens and
 * closes it, and each toJson writes only name/value pairs for the same reason. A required field
 * that is absent makes missingField throw, so parsing stops rather than yielding a partial model.
 */
package de.obnoza.obnoza.network.graphql.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import de.obnoza.obnoza.network.graphql.TourStartScreenQuery

/**
 * Groups the adapters so that each nested adapter can name its siblings directly, such as Tours,
 * Node and FeaturedImage, without further qualification.
 */
public object TourStartScreenQuery_ResponseAdapter {
  public object Data : Adapter<TourStartScreenQuery.Data> {
    /**
     * selectName returns a position in this list, and the when branches below match on that
     * position, so reordering or inserting a name without renumbering the branches would store
     * values in the wrong variables.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "tours",
      "tourBundles"
    )

    /**
     * Collects each key into a local variable and builds the model only after the object's keys
     * are exhausted, so keys may arrive in any order. For example,
     * {"tourBundles":null,"tours":{"nodes":[]}} yields Data(tours=Tours(nodes=[]),
     * tourBundles=null).
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TourStartScreenQuery.Data {
      var _tours: TourStartScreenQuery.Tours? = null
      var _tourBundles: TourStartScreenQuery.TourBundles? = null
      // Each matched key consumes its value before the next selectName call, and a repeated key
      // simply overwrites the earlier value. Any other result from selectName ends the loop.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() returns null for a JSON null without calling Tours, and obj() opens and
          // closes the nested object around Tours.fromJson.
          0 -> _tours = Tours.obj().nullable().fromJson(reader, customScalarAdapters)
          1 -> _tourBundles = TourBundles.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both fields are nullable here, so an absent key leaves null in place and this level never
      // calls missingField.
      return TourStartScreenQuery.Data(
          tours = _tours,
          tourBundles = _tourBundles
        )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: TourStartScreenQuery.Data,
    ) {
      // Writes both keys even when their values are null, always in this order, into an object the
      // caller has already begun.
      writer.name("tours")
      Tours.obj().nullable().toJson(writer, customScalarAdapters, value.tours)
      writer.name("tourBundles")
      TourBundles.obj().nullable().toJson(writer, customScalarAdapters, value.tourBundles)
    }
  }

  /**
   * Wraps the list of tours. Unlike Data, the nodes list is required.
   */
  public object Tours : Adapter<TourStartScreenQuery.Tours> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "nodes"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        TourStartScreenQuery.Tours {
      var _nodes: List<TourStartScreenQuery.Node>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // list() reads an array and passes each element through obj(), so Node.fromJson always
          // starts inside one element. There is no nullable() here, so the elements themselves are
          // non-null.
          0 -> _nodes = Node.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An object without a nodes key, such as {}, ends the loop at once with _nodes still null,
      // so missingField throws. An empty array [] is accepted and gives an empty list.
      return TourStartScreenQuery.Tours(
          nodes = _nodes ?: missingField(reader, "nodes")
        )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: TourStartScreenQuery.Tours,
    ) {
      writer.name("nodes")
      Node.obj().list().toJson(writer, customScalarAdapters, value.nodes)
    }
  }

  /**
   * Reads one tour. Only databaseId is required, and title, image, fields, bought and appStoreId
   * may each be absent or null.
   */
  public object Node : Adapter<TourStartScreenQuery.Node> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "databaseId",
      "title",
      "featuredImage",
      "fields",
      "bought",
      "appStoreId"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        TourStartScreenQuery.Node {
      var _databaseId: Int? = null
      var _title: String? = null
      var _featuredImage: TourStartScreenQuery.FeaturedImage? = null
      var _fields: TourStartScreenQuery.Fields? = null
      var _bought: Boolean? = null
      var _appStoreId: String? = null
      while(true) {
        // Branch numbers follow RESPONSE_NAMES: 0 is databaseId, 1 is title, and so on up to 5 for
        // appStoreId.
        when (reader.selectName(RESPONSE_NAMES)) {
          // IntAdapter has no nullable wrapper, so databaseId is the one scalar this level
          // requires.
          0 -> _databaseId = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The image object is optional at this level, but once present, FeaturedImage requires
          // its inner node.
          2 -> _featuredImage = FeaturedImage.obj().nullable().fromJson(reader,
              customScalarAdapters)
          3 -> _fields = Fields.obj().nullable().fromJson(reader,
              customScalarAdapters)
          4 -> _bought = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          5 -> _appStoreId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // For {"databaseId":3,"title":"A"}, this builds Node(databaseId=3, title="A") with the other
      // four fields null. For {"title":"A"} alone, missingField throws on databaseId.
      return TourStartScreenQuery.Node(
          databaseId = _databaseId ?: missingField(reader, "databaseId"),
          title = _title,
          featuredImage = _featuredImage,
          fields = _fields,
          bought = _bought,
          appStoreId = _appStoreId
        )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: TourStartScreenQuery.Node,
    ) {
      // Writes the six keys in the same order as RESPONSE_NAMES, with nulls written out
      // explicitly, so a read-then-write produces every key even if some were absent in the input.
      writer.name("databaseId")
      IntAdapter.toJson(writer, customScalarAdapters, value.databaseId)
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("featuredImage")
      FeaturedImage.obj().nullable().toJson(writer, customScalarAdapters,
          value.featuredImage)
      writer.name("fields")
      Fields.obj().nullable().toJson(writer, customScalarAdapters, value.fields)
      writer.name("bought")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.bought)
      writer.name("appStoreId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.appStoreId)
    }
  }

  /**
   * Holds the image wrapper of a tour. Its node is required and read without nullable(), so a JSON
   * null there is not treated as an absent image.
   */
  public object FeaturedImage : Adapter<TourStartScreenQuery.FeaturedImage> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "node"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        TourStartScreenQuery.FeaturedImage {
      var _node: TourStartScreenQuery.Node1? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Each assignment replaces the previous value, so a repeated node key keeps only the
          // last object.
          0 -> _node = Node1.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Throws when the wrapper object lacks a node key, even though the wrapper itself was
      // optional in Node.
      return TourStartScreenQuery.FeaturedImage(
          node = _node ?: missingField(reader, "node")
        )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: TourStartScreenQuery.FeaturedImage,
    ) {
      writer.name("node")
      Node1.obj().toJson(writer, customScalarAdapters, value.node)
    }
  }

  /**
   * Leaf holding the image source URL, which may be null or absent without error.
   */
  public object Node1 : Adapter<TourStartScreenQuery.Node1> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "sourceUrl"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        TourStartScreenQuery.Node1 {
      var _sourceUrl: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _sourceUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An empty object {} yields Node1(sourceUrl=null) rather than failing.
      return TourStartScreenQuery.Node1(
          sourceUrl = _sourceUrl
        )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: TourStartScreenQuery.Node1,
    ) {
      writer.name("sourceUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.sourceUrl)
    }
  }

  /**
   * Holds the optional favorite flag of a tour. A missing key and an explicit null both give null.
   */
  public object Fields : Adapter<TourStartScreenQuery.Fields> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "favoriteTour"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        TourStartScreenQuery.Fields {
      var _favoriteTour: Boolean? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _favoriteTour = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // No field here is required, so this constructor call never throws.
      return TourStartScreenQuery.Fields(
          favoriteTour = _favoriteTour
        )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: TourStartScreenQuery.Fields,
    ) {
      writer.name("favoriteTour")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.favoriteTour)
    }
  }

  /**
   * Mirrors Tours but for bundles, and likewise requires the nodes array.
   */
  public object TourBundles : Adapter<TourStartScreenQuery.TourBundles> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "nodes"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        TourStartScreenQuery.TourBundles {
      var _nodes: List<TourStartScreenQuery.Node2>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Each array element is parsed by Node2 inside its own object opened by obj().
          0 -> _nodes = Node2.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // {"nodes":[]} yields an empty bundle list, while a missing nodes key throws.
      return TourStartScreenQuery.TourBundles(
          nodes = _nodes ?: missingField(reader, "nodes")
        )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: TourStartScreenQuery.TourBundles,
    ) {
      writer.name("nodes")
      Node2.obj().list().toJson(writer, customScalarAdapters, value.nodes)
    }
  }

  /**
   * Reads one bundle. Its RESPONSE_NAMES order differs from Node, starting with appStoreId, so the
   * branch numbers here must be matched against this list, not Node's.
   */
  public object Node2 : Adapter<TourStartScreenQuery.Node2> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "appStoreId",
      "bought",
      "databaseId",
      "name",
      "fields",
      "tours"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        TourStartScreenQuery.Node2 {
      var _appStoreId: String? = null
      var _bought: Boolean? = null
      var _databaseId: Int? = null
      var _name: String? = null
      var _fields: TourStartScreenQuery.Fields1? = null
      var _tours: TourStartScreenQuery.Tours1? = null
      while(true) {
        // Index 2 is databaseId in this list, which is why IntAdapter sits on branch 2 rather than
        // branch 0.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _appStoreId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _bought = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> _databaseId = IntAdapter.fromJson(reader, customScalarAdapters)
          3 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _fields = Fields1.obj().nullable().fromJson(reader,
              customScalarAdapters)
          // The bundle's own tours go through Tours1 and Node3, which parse the same fields as
          // Tours and Node but produce distinct model types.
          5 -> _tours = Tours1.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // databaseId is again the only required field. For {"databaseId":9,"tours":null}, this gives
      // Node2(databaseId=9) with every other field null.
      return TourStartScreenQuery.Node2(
          appStoreId = _appStoreId,
          bought = _bought,
          databaseId = _databaseId ?: missingField(reader, "databaseId"),
          name = _name,
          fields = _fields,
          tours = _tours
        )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: TourStartScreenQuery.Node2,
    ) {
      // Output keys follow this adapter's own order, appStoreId first, matching its
      // RESPONSE_NAMES.
      writer.name("appStoreId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.appStoreId)
      writer.name("bought")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.bought)
      writer.name("databaseId")
      IntAdapter.toJson(writer, customScalarAdapters, value.databaseId)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("fields")
      Fields1.obj().nullable().toJson(writer, customScalarAdapters, value.fields)
      writer.name("tours")
      Tours1.obj().nullable().toJson(writer, customScalarAdapters, value.tours)
    }
  }

  /**
   * Holds a bundle's price, title and teaser image, all optional.
   */
  public object Fields1 : Adapter<TourStartScreenQuery.Fields1> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "price",
      "title",
      "teaser"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        TourStartScreenQuery.Fields1 {
      var _price: Double? = null
      var _title: String? = null
      var _teaser: TourStartScreenQuery.Teaser? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // NullableDoubleAdapter reads the price as a Double, so a whole-number price such as 5
          // becomes 5.0.
          0 -> _price = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _teaser = Teaser.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // An absent price stays null rather than defaulting to zero.
      return TourStartScreenQuery.Fields1(
          price = _price,
          title = _title,
          teaser = _teaser
        )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: TourStartScreenQuery.Fields1,
    ) {
      writer.name("price")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.price)
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("teaser")
      Teaser.obj().nullable().toJson(writer, customScalarAdapters, value.teaser)
    }
  }

  /**
   * Leaf for the teaser image URL. It has the same shape as Node1 but its own model type.
   */
  public object Teaser : Adapter<TourStartScreenQuery.Teaser> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "sourceUrl"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        TourStartScreenQuery.Teaser {
      var _sourceUrl: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _sourceUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // {} yields Teaser(sourceUrl=null).
      return TourStartScreenQuery.Teaser(
          sourceUrl = _sourceUrl
        )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: TourStartScreenQuery.Teaser,
    ) {
      writer.name("sourceUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.sourceUrl)
    }
  }

  /**
   * List of tours inside a bundle. As in Tours, the nodes array must be present, but it may be
   * empty.
   */
  public object Tours1 : Adapter<TourStartScreenQuery.Tours1> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "nodes"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        TourStartScreenQuery.Tours1 {
      var _nodes: List<TourStartScreenQuery.Node3>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Elements are parsed by Node3, which reads the same six keys in the same order as Node.
          0 -> _nodes = Node3.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Throws when a bundle's tours object lacks nodes, which aborts parsing of the whole
      // response.
      return TourStartScreenQuery.Tours1(
          nodes = _nodes ?: missingField(reader, "nodes")
        )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: TourStartScreenQuery.Tours1,
    ) {
      writer.name("nodes")
      Node3.obj().list().toJson(writer, customScalarAdapters, value.nodes)
    }
  }

  /**
   * Tour entry within a bundle. Its indices and required databaseId behave exactly as in Node, but
   * its image and fields adapters are FeaturedImage1 and Fields2.
   */
  public object Node3 : Adapter<TourStartScreenQuery.Node3> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "databaseId",
      "title",
      "featuredImage",
      "fields",
      "bought",
      "appStoreId"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        TourStartScreenQuery.Node3 {
      var _databaseId: Int? = null
      var _title: String? = null
      var _featuredImage: TourStartScreenQuery.FeaturedImage1? = null
      var _fields: TourStartScreenQuery.Fields2? = null
      var _bought: Boolean? = null
      var _appStoreId: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Branch 0 must stay databaseId because RESPONSE_NAMES lists it first.
          0 -> _databaseId = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _featuredImage = FeaturedImage1.obj().nullable().fromJson(reader,
              customScalarAdapters)
          3 -> _fields = Fields2.obj().nullable().fromJson(reader,
              customScalarAdapters)
          4 -> _bought = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          5 -> _appStoreId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing databaseId throws here, just as it does for top-level tours.
      return TourStartScreenQuery.Node3(
          databaseId = _databaseId ?: missingField(reader, "databaseId"),
          title = _title,
          featuredImage = _featuredImage,
          fields = _fields,
          bought = _bought,
          appStoreId = _appStoreId
        )
    }

    /**
     * Serializes in RESPONSE_NAMES order with explicit nulls, as Node does.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: TourStartScreenQuery.Node3,
    ) {
      writer.name("databaseId")
      IntAdapter.toJson(writer, customScalarAdapters, value.databaseId)
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("featuredImage")
      FeaturedImage1.obj().nullable().toJson(writer, customScalarAdapters,
          value.featuredImage)
      writer.name("fields")
      Fields2.obj().nullable().toJson(writer, customScalarAdapters, value.fields)
      writer.name("bought")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.bought)
      writer.name("appStoreId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.appStoreId)
    }
  }

  /**
   * Image wrapper for tours within bundles. The inner node is required once the wrapper is
   * present.
   */
  public object FeaturedImage1 : Adapter<TourStartScreenQuery.FeaturedImage1> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "node"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        TourStartScreenQuery.FeaturedImage1 {
      var _node: TourStartScreenQuery.Node4? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Read without nullable(), so Node4.obj() expects an object at this key.
          0 -> _node = Node4.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // For {"node":{"sourceUrl":null}}, this gives FeaturedImage1(node=Node4(sourceUrl=null)),
      // and for {} it throws.
      return TourStartScreenQuery.FeaturedImage1(
          node = _node ?: missingField(reader, "node")
        )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: TourStartScreenQuery.FeaturedImage1,
    ) {
      writer.name("node")
      Node4.obj().toJson(writer, customScalarAdapters, value.node)
    }
  }

  /**
   * Leaf with the image URL for tours within bundles. A null or absent URL is accepted.
   */
  public object Node4 : Adapter<TourStartScreenQuery.Node4> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "sourceUrl"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        TourStartScreenQuery.Node4 {
      var _sourceUrl: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _sourceUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return TourStartScreenQuery.Node4(
          sourceUrl = _sourceUrl
        )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: TourStartScreenQuery.Node4,
    ) {
      writer.name("sourceUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.sourceUrl)
    }
  }

  /**
   * Favorite flag for tours within bundles. It is optional, like Fields.
   */
  public object Fields2 : Adapter<TourStartScreenQuery.Fields2> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "favoriteTour"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        TourStartScreenQuery.Fields2 {
      var _favoriteTour: Boolean? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _favoriteTour = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An absent favoriteTour key yields null, which callers can tell apart from an explicit
      // false.
      return TourStartScreenQuery.Fields2(
          favoriteTour = _favoriteTour
        )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: TourStartScreenQuery.Fields2,
    ) {
      // Always writes the key, writing null when the flag was absent on input.
      writer.name("favoriteTour")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.favoriteTour)
    }
  }
}
