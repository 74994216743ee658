/*
 * Converts the JSON response of the single-tour detail query into nested result objects and back,
 * with one adapter object per level. Data holds the tour. The tour holds an optional featured
 * image node and a Fields block, and that block lists spots, each with its own fields, image and
 * coordinates. Each fromJson loops over the names the reader reports and hands each matched value
 * to a child adapter wrapped in obj() and, where null is allowed, nullable(); it then builds the
 * result. Each toJson writes the same keys in list order, and the obj() wrapper opens and closes
 * the JSON object so inner methods see only its fields.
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
import de.obnoza.obnoza.network.graphql.SingleTourDetailQuery

object SingleTourDetailQuery_ResponseAdapter {

  /**
   * @link [com.apollographql.apollo.api.Adapter] for [SingleTourDetailQuery.Data]
   */
  object Data : Adapter<SingleTourDetailQuery.Data> {
    /**
     * The position of each name in this list is the index that selectName returns and that the
     * when branches below match on, so reordering the list without renumbering the branches would
     * route values into the wrong fields.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "tour"
    )

    /**
     * Reads the fields of an object the obj() wrapper has already opened; a response with no tour
     * key and one with tour set to null both yield Data with a null tour.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : SingleTourDetailQuery.Data {
      var _tour: de.obnoza.obnoza.network.graphql.SingleTourDetailQuery.Tour?  = null
      while (true) {
        // selectName matches the next key against RESPONSE_NAMES and returns its index, and any
        // result outside the listed indices ends the loop; keys may arrive in any order, and a
        // repeated key overwrites the earlier value.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _tour = Tour.obj().nullable().fromJson(reader, customScalarAdapters)
          else ->  break
        }
      }
      return de.obnoza.obnoza.network.graphql.SingleTourDetailQuery.Data(tour = _tour)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SingleTourDetailQuery.Data
    ) {
      // Writes only the tour key; a null tour is written as a JSON null through the nullable()
      // wrapper rather than being left out.
      writer.name("tour")
      Tour.obj().nullable().toJson(writer, customScalarAdapters, value.tour)
    }
  }

  /**
   * @link [com.apollographql.apollo.api.Adapter] for [SingleTourDetailQuery.Tour]
   */
  object Tour : Adapter<SingleTourDetailQuery.Tour> {
    /**
     * Maps six keys to indices 0 to 5 in the when below; databaseId at index 0 is the only one
     * this adapter requires.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "databaseId",
      "appStoreId",
      "title",
      "bought",
      "featuredImage",
      "fields"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : SingleTourDetailQuery.Tour {
      var _databaseId: Int?  = null
      var _appStoreId: String?  = null
      var _title: String?  = null
      var _bought: Boolean?  = null
      var _featuredImage: de.obnoza.obnoza.network.graphql.SingleTourDetailQuery.FeaturedImage?  = null
      var _fields: de.obnoza.obnoza.network.graphql.SingleTourDetailQuery.Fields?  = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // databaseId goes through the plain IntAdapter without a nullable() wrapper, unlike
          // every other key in this object.
          0 -> _databaseId = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _appStoreId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _bought = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          4 -> _featuredImage = FeaturedImage.obj().nullable().fromJson(reader, customScalarAdapters)
          5 -> _fields = Fields.obj().nullable().fromJson(reader, customScalarAdapters)
          else ->  break
        }
      }
      // A tour without a databaseId key is rejected because missingField raises an error naming
      // that field, while every other absent key stays null; for example, {"databaseId": 7} yields
      // a Tour with id 7 and five nulls, and {"title": "x"} fails.
      return de.obnoza.obnoza.network.graphql.SingleTourDetailQuery.Tour(
          databaseId = _databaseId ?: missingField(reader, "databaseId"),
          appStoreId = _appStoreId, title = _title, bought = _bought, featuredImage = _featuredImage,
          fields = _fields)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SingleTourDetailQuery.Tour
    ) {
      // Keys are written in RESPONSE_NAMES order, each followed by its value or null, so a Tour
      // read by fromJson is written back with all six keys present.
      writer.name("databaseId")
      IntAdapter.toJson(writer, customScalarAdapters, value.databaseId)
      writer.name("appStoreId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.appStoreId)
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("bought")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.bought)
      writer.name("featuredImage")
      FeaturedImage.obj().nullable().toJson(writer, customScalarAdapters,
          value.featuredImage)
      writer.name("fields")
      Fields.obj().nullable().toJson(writer, customScalarAdapters, value.fields)
    }
  }

  /**
   * @link [com.apollographql.apollo.api.Adapter] for [SingleTourDetailQuery.FeaturedImage]
   */
  object FeaturedImage : Adapter<SingleTourDetailQuery.FeaturedImage> {
    val RESPONSE_NAMES: List<String> = listOf(
      "node"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : SingleTourDetailQuery.FeaturedImage {
      var _node: de.obnoza.obnoza.network.graphql.SingleTourDetailQuery.Node?  = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // node has no nullable() wrapper, so unlike the other nested objects in this file it is
          // expected to be a JSON object.
          0 -> _node = Node.obj().fromJson(reader, customScalarAdapters)
          else ->  break
        }
      }
      // A featured image must carry its node: if the key never appeared, _node is still null here
      // and missingField raises an error.
      return de.obnoza.obnoza.network.graphql.SingleTourDetailQuery.FeaturedImage(node
          = _node ?: missingField(reader, "node"))
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SingleTourDetailQuery.FeaturedImage
    ) {
      writer.name("node")
      // The node is written without a null wrapper, matching the non-null value the read path
      // guarantees.
      Node.obj().toJson(writer, customScalarAdapters, value.node)
    }
  }

  /**
   * @link [com.apollographql.apollo.api.Adapter] for [SingleTourDetailQuery.Node]
   */
  object Node : Adapter<SingleTourDetailQuery.Node> {
    val RESPONSE_NAMES: List<String> = listOf(
      "sourceUrl"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : SingleTourDetailQuery.Node {
      var _sourceUrl: String?  = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Only sourceUrl is collected, and it may be null, so a Node can exist without an
          // address.
          0 -> _sourceUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else ->  break
        }
      }
      return de.obnoza.obnoza.network.graphql.SingleTourDetailQuery.Node(sourceUrl =
          _sourceUrl)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SingleTourDetailQuery.Node
    ) {
      writer.name("sourceUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.sourceUrl)
    }
  }

  /**
   * @link [com.apollographql.apollo.api.Adapter] for [SingleTourDetailQuery.Fields]
   */
  object Fields : Adapter<SingleTourDetailQuery.Fields> {
    /**
     * Maps three optional keys; none is required, so an empty object yields Fields with every
     * property null.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "description",
      "preis",
      "spots"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : SingleTourDetailQuery.Fields {
      var _description: String?  = null
      var _preis: Double?  = null
      var _spots: List<de.obnoza.obnoza.network.graphql.SingleTourDetailQuery.Spot?>? 
          = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _preis = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          // spots is a nullable list of nullable entries: null gives a null list, and [null,
          // {"spot": null}] gives two entries, the first null and the second a Spot whose spot is
          // null.
          2 -> _spots = Spot.obj().nullable().list().nullable()
              .fromJson(reader, customScalarAdapters)
          else ->  break
        }
      }
      return de.obnoza.obnoza.network.graphql.SingleTourDetailQuery.Fields(description
          = _description, preis = _preis, spots = _spots)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SingleTourDetailQuery.Fields
    ) {
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("preis")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.preis)
      writer.name("spots")
      // Uses the same wrapper chain as the read, so null entries keep their positions in the
      // written list.
      Spot.obj().nullable().list().nullable().toJson(writer,
          customScalarAdapters, value.spots)
    }
  }

  /**
   * @link [com.apollographql.apollo.api.Adapter] for [SingleTourDetailQuery.Spot]
   */
  object Spot : Adapter<SingleTourDetailQuery.Spot> {
    val RESPONSE_NAMES: List<String> = listOf(
      "spot"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : SingleTourDetailQuery.Spot {
      var _spot: de.obnoza.obnoza.network.graphql.SingleTourDetailQuery.Spot1?  = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Each list entry wraps exactly one inner spot object, which may be null or absent.
          0 -> _spot = Spot1.obj().nullable().fromJson(reader, customScalarAdapters)
          else ->  break
        }
      }
      // The constructor argument is passed by position; with no spot key it is null.
      return de.obnoza.obnoza.network.graphql.SingleTourDetailQuery.Spot(_spot)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SingleTourDetailQuery.Spot
    ) {
      writer.name("spot")
      Spot1.obj().nullable().toJson(writer, customScalarAdapters, value.spot)
    }
  }

  /**
   * @link [com.apollographql.apollo.api.Adapter] for [SingleTourDetailQuery.Spot1]
   */
  object Spot1 : Adapter<SingleTourDetailQuery.Spot1> {
    /**
     * databaseId is the only required key here, as in Tour.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "databaseId",
      "name",
      "fields"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : SingleTourDetailQuery.Spot1 {
      var _databaseId: Int?  = null
      var _name: String?  = null
      var _fields: de.obnoza.obnoza.network.graphql.SingleTourDetailQuery.Fields1?  =
          null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _databaseId = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _fields = Fields1.obj().nullable().fromJson(reader, customScalarAdapters)
          else ->  break
        }
      }
      // A missing databaseId fails through missingField; for example, {"databaseId": 3, "name":
      // "A"} yields Spot1 with id 3, name A and null fields.
      return de.obnoza.obnoza.network.graphql.SingleTourDetailQuery.Spot1(databaseId =
          _databaseId ?: missingField(reader, "databaseId"), name = _name, fields =
          _fields)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SingleTourDetailQuery.Spot1
    ) {
      writer.name("databaseId")
      IntAdapter.toJson(writer, customScalarAdapters, value.databaseId)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("fields")
      // The fields block is written last, after the two scalar keys, matching RESPONSE_NAMES
      // order.
      Fields1.obj().nullable().toJson(writer, customScalarAdapters, value.fields)
    }
  }

  /**
   * @link [com.apollographql.apollo.api.Adapter] for [SingleTourDetailQuery.Fields1]
   */
  object Fields1 : Adapter<SingleTourDetailQuery.Fields1> {
    /**
     * Maps three optional keys, two of them nested objects, so a spot's fields can lack an image
     * or coordinates.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "description",
      "image",
      "coordinates"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : SingleTourDetailQuery.Fields1 {
      var _description: String?  = null
      var _image: de.obnoza.obnoza.network.graphql.SingleTourDetailQuery.Image?  =
          null
      var _coordinates: de.obnoza.obnoza.network.graphql.SingleTourDetailQuery.Coordinates?  =
          null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _image = Image.obj().nullable().fromJson(reader, customScalarAdapters)
          // Coordinates are read as a nested object rather than as two flat numbers, so a null
          // here drops both values at once.
          2 -> _coordinates = Coordinates.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else ->  break
        }
      }
      // Absent keys leave their properties null; nothing in this object is checked with
      // missingField.
      return de.obnoza.obnoza.network.graphql.SingleTourDetailQuery.Fields1(description
          = _description, image = _image, coordinates = _coordinates)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SingleTourDetailQuery.Fields1
    ) {
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("image")
      Image.obj().nullable().toJson(writer, customScalarAdapters, value.image)
      writer.name("coordinates")
      Coordinates.obj().nullable().toJson(writer, customScalarAdapters,
          value.coordinates)
    }
  }

  /**
   * @link [com.apollographql.apollo.api.Adapter] for [SingleTourDetailQuery.Image]
   */
  object Image : Adapter<SingleTourDetailQuery.Image> {
    val RESPONSE_NAMES: List<String> = listOf(
      "sourceUrl"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : SingleTourDetailQuery.Image {
      var _sourceUrl: String?  = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Same shape as Node: a single optional sourceUrl.
          0 -> _sourceUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else ->  break
        }
      }
      return de.obnoza.obnoza.network.graphql.SingleTourDetailQuery.Image(sourceUrl =
          _sourceUrl)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SingleTourDetailQuery.Image
    ) {
      writer.name("sourceUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.sourceUrl)
    }
  }

  /**
   * @link [com.apollographql.apollo.api.Adapter] for [SingleTourDetailQuery.Coordinates]
   */
  object Coordinates : Adapter<SingleTourDetailQuery.Coordinates> {
    /**
     * Both coordinates are optional doubles, so a point can be read with only one of them set.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "latitude",
      "longitude"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : SingleTourDetailQuery.Coordinates {
      var _latitude: Double?  = null
      var _longitude: Double?  = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _latitude = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> _longitude = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          else ->  break
        }
      }
      return de.obnoza.obnoza.network.graphql.SingleTourDetailQuery.Coordinates(latitude
          = _latitude, longitude = _longitude)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SingleTourDetailQuery.Coordinates
    ) {
      writer.name("latitude")
      // latitude is always written before longitude, each as null when it has no value.
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.latitude)
      writer.name("longitude")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.longitude)
    }
  }
}
