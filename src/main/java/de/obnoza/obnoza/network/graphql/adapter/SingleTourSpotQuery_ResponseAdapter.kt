/*
 * Turns the JSON response of SingleTourSpotQuery into its nested model classes and writes those
 * models back out, with one adapter object per model type. Reading starts at Data.fromJson and
 * descends level by level. Each fromJson collects known names into locals, passes nested values to
 * the adapter of their type wrapped in obj(), nullable() and list(), then builds the model,
 * failing through missingField when a required key is absent. Each toJson writes every field,
 * nulls included, in RESPONSE_NAMES order. The adapters hold no mutable state. The one order-bound
 * step is RelatedArticle, which reads __typename before rewinding its buffered object for each
 * matching fragment.
 */
package de.obnoza.obnoza.network.graphql.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes
import de.obnoza.obnoza.network.graphql.SingleTourSpotQuery

/**
 * Groups the adapters under one object. Each nested object holds nothing but its constant
 * RESPONSE_NAMES list, so the same adapter instance serves every parse and every write.
 */
public object SingleTourSpotQuery_ResponseAdapter {
  /**
   * Adapter for the root of the response, which holds only the optional tour.
   */
  public object Data : Adapter<SingleTourSpotQuery.Data> {
    /**
     * Each index in this list is the number a when branch in fromJson matches, so adding, removing
     * or reordering a name means renumbering those branches in step. The same rule holds for every
     * RESPONSE_NAMES list below.
     */
    public val RESPONSE_NAMES: List<String> = listOf("tour")

    /**
     * Reads the names of one JSON object without opening or closing it, so the caller must already
     * have positioned the reader inside that object.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SingleTourSpotQuery.Data {
      // Starts as null, so an absent tour key and an explicit JSON null both produce Data(null).
      var _tour: SingleTourSpotQuery.Tour? = null
      // selectName gives the index of the next name found in RESPONSE_NAMES, and any other result
      // ends the loop. A name that occurs twice is simply assigned again, so its last value wins.
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // nullable() accepts a JSON null for tour, and obj() reads a non-null value as an object
          // through Tour.fromJson.
          0 -> _tour = Tour.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // No field of Data is required, so no missingField check is made before construction.
      return SingleTourSpotQuery.Data(_tour)
    }

    /**
     * Writes the fields of Data into an object the caller has already begun. Like fromJson, it
     * never emits the braces itself.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SingleTourSpotQuery.Data,
    ) {
      // tour is always written, as null when value.tour is null, so the output keeps the key even
      // when the parsed input lacked it.
      writer.name("tour")
      Tour.obj().nullable().toJson(writer, customScalarAdapters, value.tour)
    }
  }

  /**
   * Adapter for a tour: an optional spot count, an optional bought flag and the optional fields
   * object that carries the spots.
   */
  public object Tour : Adapter<SingleTourSpotQuery.Tour> {
    public val RESPONSE_NAMES: List<String> = listOf("spotCount", "bought", "fields")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SingleTourSpotQuery.Tour {
      // All three locals start null. A tour object that contains none of its keys, such as {},
      // still parses to Tour(spotCount = null, bought = null, fields = null) instead of failing.
      var _spotCount: Int? = null
      var _bought: Boolean? = null
      var _fields: SingleTourSpotQuery.Fields? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // spotCount is taken as sent. Nothing here compares it with the number of entries in
          // fields.spots.
          0 -> _spotCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _bought = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // fields is a nested object read by Fields.fromJson, or null when the value is a JSON
          // null.
          2 -> _fields = Fields.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SingleTourSpotQuery.Tour(
        spotCount = _spotCount,
        bought = _bought,
        fields = _fields
      )
    }

    /**
     * Writes spotCount, bought and fields in that order, each name followed directly by its value,
     * because the writer expects a value after every name.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SingleTourSpotQuery.Tour,
    ) {
      writer.name("spotCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.spotCount)
      writer.name("bought")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.bought)
      writer.name("fields")
      Fields.obj().nullable().toJson(writer, customScalarAdapters, value.fields)
    }
  }

  /**
   * Adapter for the object that holds a tour's list of spots.
   */
  public object Fields : Adapter<SingleTourSpotQuery.Fields> {
    public val RESPONSE_NAMES: List<String> = listOf("spots")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SingleTourSpotQuery.Fields {
      var _spots: List<SingleTourSpotQuery.Spot?>? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // Reads spots through four wrappers, from the outside in. nullable() lets the whole list
          // be null, list() reads the JSON array, the inner nullable() lets each entry be null,
          // and obj() reads every non-null entry with Spot.fromJson. For example, [null, {...}]
          // gives a two-entry list whose first entry is null, and an empty array gives an empty
          // list.
          0 -> _spots = Spot.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SingleTourSpotQuery.Fields(
        spots = _spots
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SingleTourSpotQuery.Fields,
    ) {
      // Uses the same wrapper chain as fromJson, so a null list and null entries are written out
      // as JSON nulls.
      writer.name("spots")
      Spot.obj().nullable().list().nullable().toJson(writer,
          customScalarAdapters, value.spots)
    }
  }

  /**
   * Adapter for one spot entry of a tour: its position and neighbour references, the optional
   * alternative texts, a video code and the nested spot details in Spot1.
   */
  public object Spot : Adapter<SingleTourSpotQuery.Spot> {
    /**
     * Seven names, matched by indexes 0 to 6 in fromJson.
     */
    public val RESPONSE_NAMES: List<String> = listOf("position", "nextSpot", "prevSpot",
        "alternativeSpotBeschreibung", "alternativerSpotTitel", "youtubeVideoCode", "spot")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SingleTourSpotQuery.Spot {
      // position, nextSpot and prevSpot are plain optional integers. Nothing here checks that they
      // point at other entries of the same spots list or that they agree with each other.
      var _position: Int? = null
      var _nextSpot: Int? = null
      var _prevSpot: Int? = null
      var _alternativeSpotBeschreibung: String? = null
      var _alternativerSpotTitel: String? = null
      var _youtubeVideoCode: String? = null
      var _spot: SingleTourSpotQuery.Spot1? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _position = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _nextSpot = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> _prevSpot = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // The two alternative texts and youtubeVideoCode are kept exactly as sent, and are null
          // when missing.
          3 -> _alternativeSpotBeschreibung = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _alternativerSpotTitel = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _youtubeVideoCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // spot is the nested object read by Spot1.fromJson. A Spot1 that lacks databaseId makes
          // the whole read fail, not just this entry, because nullable() only covers a JSON null.
          6 -> _spot = Spot1.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Every Spot property is optional, so construction never fails here. Failures come only from
      // nested reads such as Spot1.
      return SingleTourSpotQuery.Spot(
        position = _position,
        nextSpot = _nextSpot,
        prevSpot = _prevSpot,
        alternativeSpotBeschreibung = _alternativeSpotBeschreibung,
        alternativerSpotTitel = _alternativerSpotTitel,
        youtubeVideoCode = _youtubeVideoCode,
        spot = _spot
      )
    }

    /**
     * Writes the seven fields in RESPONSE_NAMES order. spot is handed to Spot1.toJson through the
     * same obj().nullable() chain used for reading.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SingleTourSpotQuery.Spot,
    ) {
      writer.name("position")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.position)
      writer.name("nextSpot")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.nextSpot)
      writer.name("prevSpot")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.prevSpot)
      writer.name("alternativeSpotBeschreibung")
      NullableStringAdapter.toJson(writer, customScalarAdapters,
          value.alternativeSpotBeschreibung)
      writer.name("alternativerSpotTitel")
      NullableStringAdapter.toJson(writer, customScalarAdapters,
          value.alternativerSpotTitel)
      writer.name("youtubeVideoCode")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.youtubeVideoCode)
      writer.name("spot")
      Spot1.obj().nullable().toJson(writer, customScalarAdapters, value.spot)
    }
  }

  /**
   * Adapter for the details of a spot, whose only required value is databaseId.
   */
  public object Spot1 : Adapter<SingleTourSpotQuery.Spot1> {
    public val RESPONSE_NAMES: List<String> = listOf("databaseId", "description", "link", "name",
        "slug", "taxonomyName", "uri", "fields")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SingleTourSpotQuery.Spot1 {
      // _databaseId is nullable only to record whether the key was seen. The model receives a
      // non-null Int, or the read fails.
      var _databaseId: Int? = null
      var _description: String? = null
      var _link: String? = null
      var _name: String? = null
      var _slug: String? = null
      var _taxonomyName: String? = null
      var _uri: String? = null
      var _fields: SingleTourSpotQuery.Fields1? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // Uses IntAdapter rather than NullableIntAdapter. An explicit null for databaseId fails
          // while being read, while a missing key reaches missingField below.
          0 -> _databaseId = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _link = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _slug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _taxonomyName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _uri = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // fields here is Fields1, the large detail object, not the Fields type used by Tour.
          7 -> _fields = Fields1.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField has the return type Nothing and throws, so the elvis only continues with a
      // value that was read. For example, a spot object with only a name throws at this line, and
      // the exception passes up through Spot, Fields, Tour and Data.
      return SingleTourSpotQuery.Spot1(
        databaseId = _databaseId ?: missingField(reader, "databaseId"),
        description = _description,
        link = _link,
        name = _name,
        slug = _slug,
        taxonomyName = _taxonomyName,
        uri = _uri,
        fields = _fields
      )
    }

    /**
     * databaseId is written with IntAdapter because the model holds it as a non-null Int.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SingleTourSpotQuery.Spot1,
    ) {
      writer.name("databaseId")
      IntAdapter.toJson(writer, customScalarAdapters, value.databaseId)
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("link")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.link)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("slug")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)
      writer.name("taxonomyName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.taxonomyName)
      writer.name("uri")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.uri)
      writer.name("fields")
      Fields1.obj().nullable().toJson(writer, customScalarAdapters, value.fields)
    }
  }

  /**
   * Adapter for the detail fields of a spot: tickets, image, advice, address parts, passes,
   * categories, coordinates, district, related articles, opening hours and transport.
   */
  public object Fields1 : Adapter<SingleTourSpotQuery.Fields1> {
    /**
     * Nineteen names, matched by indexes 0 to 18 below. The when branches and this list must stay
     * aligned one to one.
     */
    public val RESPONSE_NAMES: List<String> = listOf("additionalTickets", "image",
        "editorialAdvices", "address", "affiliateLink", "affiliateName", "affiliatePrice",
        "allowedPasses", "categories", "city", "coordinates", "description", "district",
        "isPermanentlyClosed", "relatedArticles", "openingHoursEntries", "state", "zip",
        "publicTransportation")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SingleTourSpotQuery.Fields1 {
      // All nineteen locals start null and none is required, so every key of this object may be
      // absent without error.
      var _additionalTickets: List<SingleTourSpotQuery.AdditionalTicket?>? = null
      var _image: SingleTourSpotQuery.Image? = null
      var _editorialAdvices: List<SingleTourSpotQuery.EditorialAdvice?>? = null
      var _address: String? = null
      var _affiliateLink: String? = null
      var _affiliateName: String? = null
      var _affiliatePrice: Double? = null
      var _allowedPasses: List<SingleTourSpotQuery.AllowedPass?>? = null
      var _categories: List<SingleTourSpotQuery.Category?>? = null
      var _city: String? = null
      var _coordinates: SingleTourSpotQuery.Coordinates? = null
      var _description: String? = null
      var _district: SingleTourSpotQuery.District? = null
      var _isPermanentlyClosed: Boolean? = null
      var _relatedArticles: List<SingleTourSpotQuery.RelatedArticle?>? = null
      var _openingHoursEntries: List<SingleTourSpotQuery.OpeningHoursEntry?>? = null
      var _state: String? = null
      var _zip: String? = null
      var _publicTransportation: List<SingleTourSpotQuery.PublicTransportation?>? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // obj(false) reads each ticket straight from the stream without buffering it, the same
          // as the other obj() calls here. Only relatedArticles asks for buffering.
          0 -> _additionalTickets = AdditionalTicket.obj(false).nullable().list().nullable()
              .fromJson(reader, customScalarAdapters)
          1 -> _image = Image.obj().nullable().fromJson(reader, customScalarAdapters)
          2 -> _editorialAdvices = EditorialAdvice.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          3 -> _address = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _affiliateLink = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _affiliateName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // affiliatePrice is read as an optional Double. No currency or rounding is applied here.
          6 -> _affiliatePrice = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          // allowedPasses entries use AllowedPass, which has seven required keys, so an entry
          // missing any of them fails the whole read.
          7 -> _allowedPasses = AllowedPass.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          8 -> _categories = Category.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          9 -> _city = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          10 -> _coordinates = Coordinates.obj().nullable().fromJson(reader, customScalarAdapters)
          11 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // district is a single optional object. Its parent chain is read in turn by District,
          // Parent and Node.
          12 -> _district = District.obj().nullable().fromJson(reader, customScalarAdapters)
          // isPermanentlyClosed stays null when absent. It is not defaulted to false.
          13 -> _isPermanentlyClosed = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers each related article, so RelatedArticle.fromJson can rewind the
          // reader and read the same object again for its Post or Page fragment. toJson uses the
          // same setting.
          14 -> _relatedArticles = RelatedArticle.obj(true).nullable().list().nullable()
              .fromJson(reader, customScalarAdapters)
          // Each entry of openingHoursEntries holds its own list of OpeningHour rows, so this
          // field nests two optional lists, both with nullable entries.
          15 -> _openingHoursEntries = OpeningHoursEntry.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          16 -> _state = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          17 -> _zip = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Each publicTransportation entry holds a station and a list of line names.
          18 -> _publicTransportation = PublicTransportation.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // No missingField check is needed before construction, because every Fields1 property
      // accepts null.
      return SingleTourSpotQuery.Fields1(
        additionalTickets = _additionalTickets,
        image = _image,
        editorialAdvices = _editorialAdvices,
        address = _address,
        affiliateLink = _affiliateLink,
        affiliateName = _affiliateName,
        affiliatePrice = _affiliatePrice,
        allowedPasses = _allowedPasses,
        categories = _categories,
        city = _city,
        coordinates = _coordinates,
        description = _description,
        district = _district,
        isPermanentlyClosed = _isPermanentlyClosed,
        relatedArticles = _relatedArticles,
        openingHoursEntries = _openingHoursEntries,
        state = _state,
        zip = _zip,
        publicTransportation = _publicTransportation
      )
    }

    /**
     * Writes all nineteen fields in RESPONSE_NAMES order, each with the adapter chain fromJson
     * used. Null lists, null entries and absent objects therefore come out as JSON nulls.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SingleTourSpotQuery.Fields1,
    ) {
      writer.name("additionalTickets")
      AdditionalTicket.obj(false).nullable().list().nullable().toJson(writer, customScalarAdapters, value.additionalTickets)
      writer.name("image")
      Image.obj().nullable().toJson(writer, customScalarAdapters, value.image)
      writer.name("editorialAdvices")
      EditorialAdvice.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.editorialAdvices)
      writer.name("address")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.address)
      writer.name("affiliateLink")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.affiliateLink)
      writer.name("affiliateName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.affiliateName)
      writer.name("affiliatePrice")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.affiliatePrice)
      writer.name("allowedPasses")
      AllowedPass.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.allowedPasses)
      writer.name("categories")
      Category.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.categories)
      writer.name("city")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.city)
      writer.name("coordinates")
      Coordinates.obj().nullable().toJson(writer, customScalarAdapters, value.coordinates)
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("district")
      District.obj().nullable().toJson(writer, customScalarAdapters, value.district)
      writer.name("isPermanentlyClosed")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isPermanentlyClosed)
      writer.name("relatedArticles")
      // relatedArticles is written with obj(true) to match how it is read. RelatedArticle.toJson
      // then writes each fragment's fields into the entry's own object.
      RelatedArticle.obj(true).nullable().list().nullable()
          .toJson(writer, customScalarAdapters, value.relatedArticles)
      writer.name("openingHoursEntries")
      OpeningHoursEntry.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.openingHoursEntries)
      writer.name("state")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.state)
      writer.name("zip")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.zip)
      writer.name("publicTransportation")
      PublicTransportation.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.publicTransportation)
    }
  }

  /**
   * Adapter for one extra ticket offer, with an optional link, name, price and fieldGroupName.
   */
  public object AdditionalTicket : Adapter<SingleTourSpotQuery.AdditionalTicket> {
    public val RESPONSE_NAMES: List<String> = listOf("affiliateLink", "affiliateName",
        "affiliatePrice", "fieldGroupName")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SingleTourSpotQuery.AdditionalTicket {
      var _affiliateLink: String? = null
      var _affiliateName: String? = null
      var _affiliatePrice: Double? = null
      var _fieldGroupName: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _affiliateLink = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _affiliateName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _affiliatePrice = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          3 -> _fieldGroupName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // All four fields are optional, so an empty ticket object parses to a ticket whose four
      // values are null.
      return SingleTourSpotQuery.AdditionalTicket(
        affiliateLink = _affiliateLink,
        affiliateName = _affiliateName,
        affiliatePrice = _affiliatePrice,
        fieldGroupName = _fieldGroupName
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SingleTourSpotQuery.AdditionalTicket,
    ) {
      writer.name("affiliateLink")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.affiliateLink)
      writer.name("affiliateName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.affiliateName)
      writer.name("affiliatePrice")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.affiliatePrice)
      writer.name("fieldGroupName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.fieldGroupName)
    }
  }

  /**
   * Adapter for the spot image, of which only sourceUrl is read.
   */
  public object Image : Adapter<SingleTourSpotQuery.Image> {
    public val RESPONSE_NAMES: List<String> = listOf("sourceUrl")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SingleTourSpotQuery.Image {
      // sourceUrl is kept as a plain String. No URL parsing happens here.
      var _sourceUrl: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _sourceUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SingleTourSpotQuery.Image(
        sourceUrl = _sourceUrl
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SingleTourSpotQuery.Image,
    ) {
      writer.name("sourceUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.sourceUrl)
    }
  }

  /**
   * Adapter for one editorial advice: an optional author object and optional body text.
   */
  public object EditorialAdvice : Adapter<SingleTourSpotQuery.EditorialAdvice> {
    public val RESPONSE_NAMES: List<String> = listOf("author", "bodytext")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SingleTourSpotQuery.EditorialAdvice {
      var _author: SingleTourSpotQuery.Author? = null
      var _bodytext: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // author is a nested object read by Author.fromJson, and is null when the value is a
          // JSON null.
          0 -> _author = Author.obj().nullable().fromJson(reader, customScalarAdapters)
          1 -> _bodytext = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SingleTourSpotQuery.EditorialAdvice(
        author = _author,
        bodytext = _bodytext
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SingleTourSpotQuery.EditorialAdvice,
    ) {
      writer.name("author")
      Author.obj().nullable().toJson(writer, customScalarAdapters, value.author)
      writer.name("bodytext")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.bodytext)
    }
  }

  /**
   * Adapter for an advice author, with an optional name and url, both kept as sent.
   */
  public object Author : Adapter<SingleTourSpotQuery.Author> {
    public val RESPONSE_NAMES: List<String> = listOf("name", "url")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SingleTourSpotQuery.Author {
      var _name: String? = null
      var _url: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SingleTourSpotQuery.Author(
        name = _name,
        url = _url
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SingleTourSpotQuery.Author,
    ) {
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Adapter for one entry of allowedPasses, with eighteen keys. Seven are required: databaseId,
   * id, isComment, isContentNode, isFrontPage, isPostsPage and isTermNode.
   */
  public object AllowedPass : Adapter<SingleTourSpotQuery.AllowedPass> {
    public val RESPONSE_NAMES: List<String> = listOf("count", "databaseId", "description", "id",
        "isComment", "isContentNode", "isFrontPage", "isPostsPage", "isRestricted", "isTermNode",
        "link", "name", "passId", "slug", "taxonomyName", "termGroupId", "termTaxonomyId", "uri")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SingleTourSpotQuery.AllowedPass {
      // The required values are still held in nullable locals, so their absence can be detected
      // after the loop.
      var _count: Int? = null
      var _databaseId: Int? = null
      var _description: String? = null
      var _id: String? = null
      var _isComment: Boolean? = null
      var _isContentNode: Boolean? = null
      var _isFrontPage: Boolean? = null
      var _isPostsPage: Boolean? = null
      var _isRestricted: Boolean? = null
      var _isTermNode: Boolean? = null
      var _link: String? = null
      var _name: String? = null
      var _passId: Int? = null
      var _slug: String? = null
      var _taxonomyName: String? = null
      var _termGroupId: Int? = null
      var _termTaxonomyId: Int? = null
      var _uri: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _count = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // Required keys use the non-null adapters (IntAdapter, StringAdapter, BooleanAdapter).
          // An explicit JSON null in one of them fails during reading instead of at missingField.
          1 -> _databaseId = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _isComment = BooleanAdapter.fromJson(reader, customScalarAdapters)
          5 -> _isContentNode = BooleanAdapter.fromJson(reader, customScalarAdapters)
          6 -> _isFrontPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
          7 -> _isPostsPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // isRestricted is the only flag read with NullableBooleanAdapter, so it alone among the
          // booleans may be null or absent.
          8 -> _isRestricted = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          9 -> _isTermNode = BooleanAdapter.fromJson(reader, customScalarAdapters)
          10 -> _link = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          11 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // passId is a separate integer from databaseId. passId is optional, while databaseId is
          // required.
          12 -> _passId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          13 -> _slug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          14 -> _taxonomyName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          15 -> _termGroupId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          16 -> _termTaxonomyId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          17 -> _uri = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Arguments are evaluated top to bottom, so the first missing required key in this order is
      // the one reported. For example, an entry lacking both databaseId and isTermNode fails on
      // databaseId and never reaches isTermNode.
      return SingleTourSpotQuery.AllowedPass(
        count = _count,
        databaseId = _databaseId ?: missingField(reader, "databaseId"),
        description = _description,
        id = _id ?: missingField(reader, "id"),
        isComment = _isComment ?: missingField(reader, "isComment"),
        isContentNode = _isContentNode ?: missingField(reader, "isContentNode"),
        isFrontPage = _isFrontPage ?: missingField(reader, "isFrontPage"),
        isPostsPage = _isPostsPage ?: missingField(reader, "isPostsPage"),
        isRestricted = _isRestricted,
        isTermNode = _isTermNode ?: missingField(reader, "isTermNode"),
        link = _link,
        name = _name,
        passId = _passId,
        slug = _slug,
        taxonomyName = _taxonomyName,
        termGroupId = _termGroupId,
        termTaxonomyId = _termTaxonomyId,
        uri = _uri
      )
    }

    /**
     * Writes all eighteen fields in RESPONSE_NAMES order. The required ones go through the
     * non-null adapters because the model holds them as non-null values.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SingleTourSpotQuery.AllowedPass,
    ) {
      writer.name("count")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.count)
      writer.name("databaseId")
      IntAdapter.toJson(writer, customScalarAdapters, value.databaseId)
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("isComment")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isComment)
      writer.name("isContentNode")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isContentNode)
      writer.name("isFrontPage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isFrontPage)
      writer.name("isPostsPage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isPostsPage)
      writer.name("isRestricted")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isRestricted)
      writer.name("isTermNode")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isTermNode)
      writer.name("link")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.link)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("passId")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.passId)
      writer.name("slug")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)
      writer.name("taxonomyName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.taxonomyName)
      writer.name("termGroupId")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.termGroupId)
      writer.name("termTaxonomyId")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.termTaxonomyId)
      writer.name("uri")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.uri)
    }
  }

  /**
   * Adapter for a spot category, with a required databaseId, an optional name and optional Fields2
   * values.
   */
  public object Category : Adapter<SingleTourSpotQuery.Category> {
    public val RESPONSE_NAMES: List<String> = listOf("databaseId", "name", "fields")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SingleTourSpotQuery.Category {
      var _databaseId: Int? = null
      var _name: String? = null
      var _fields: SingleTourSpotQuery.Fields2? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _databaseId = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // fields here is Fields2, which holds color and icon.
          2 -> _fields = Fields2.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A category without databaseId throws through missingField, which aborts the whole
      // categories list and everything above it.
      return SingleTourSpotQuery.Category(
        databaseId = _databaseId ?: missingField(reader, "databaseId"),
        name = _name,
        fields = _fields
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SingleTourSpotQuery.Category,
    ) {
      writer.name("databaseId")
      IntAdapter.toJson(writer, customScalarAdapters, value.databaseId)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("fields")
      Fields2.obj().nullable().toJson(writer, customScalarAdapters, value.fields)
    }
  }

  /**
   * Adapter for a category's color and icon strings, kept as sent with no format check.
   */
  public object Fields2 : Adapter<SingleTourSpotQuery.Fields2> {
    public val RESPONSE_NAMES: List<String> = listOf("color", "icon")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SingleTourSpotQuery.Fields2 {
      var _color: String? = null
      var _icon: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _color = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _icon = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SingleTourSpotQuery.Fields2(
        color = _color,
        icon = _icon
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SingleTourSpotQuery.Fields2,
    ) {
      writer.name("color")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.color)
      writer.name("icon")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.icon)
    }
  }

  /**
   * Adapter for the address and location of a spot, with twelve optional keys.
   */
  public object Coordinates : Adapter<SingleTourSpotQuery.Coordinates> {
    public val RESPONSE_NAMES: List<String> = listOf("city", "country", "countryShort", "latitude",
        "longitude", "placeId", "postCode", "state", "stateShort", "streetAddress", "streetName",
        "streetNumber")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SingleTourSpotQuery.Coordinates {
      var _city: String? = null
      var _country: String? = null
      var _countryShort: String? = null
      // latitude and longitude are optional Doubles. No range check is made, and one may be
      // present while the other is null.
      var _latitude: Double? = null
      var _longitude: Double? = null
      var _placeId: String? = null
      var _postCode: String? = null
      var _state: String? = null
      var _stateShort: String? = null
      var _streetAddress: String? = null
      var _streetName: String? = null
      var _streetNumber: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _city = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _country = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _countryShort = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _latitude = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          4 -> _longitude = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          5 -> _placeId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _postCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> _state = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          8 -> _stateShort = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          9 -> _streetAddress = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          10 -> _streetName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          11 -> _streetNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // No key is required, so an empty coordinates object gives a Coordinates whose twelve values
      // are all null.
      return SingleTourSpotQuery.Coordinates(
        city = _city,
        country = _country,
        countryShort = _countryShort,
        latitude = _latitude,
        longitude = _longitude,
        placeId = _placeId,
        postCode = _postCode,
        state = _state,
        stateShort = _stateShort,
        streetAddress = _streetAddress,
        streetName = _streetName,
        streetNumber = _streetNumber
      )
    }

    /**
     * Writes the twelve fields in RESPONSE_NAMES order, nulls included.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SingleTourSpotQuery.Coordinates,
    ) {
      writer.name("city")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.city)
      writer.name("country")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.country)
      writer.name("countryShort")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.countryShort)
      writer.name("latitude")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.latitude)
      writer.name("longitude")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.longitude)
      writer.name("placeId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.placeId)
      writer.name("postCode")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.postCode)
      writer.name("state")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.state)
      writer.name("stateShort")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.stateShort)
      writer.name("streetAddress")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.streetAddress)
      writer.name("streetName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.streetName)
      writer.name("streetNumber")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.streetNumber)
    }
  }

  /**
   * Adapter for a spot's district: a required databaseId, an optional name and an optional parent
   * that wraps one Node.
   */
  public object District : Adapter<SingleTourSpotQuery.District> {
    public val RESPONSE_NAMES: List<String> = listOf("databaseId", "name", "parent")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SingleTourSpotQuery.District {
      var _databaseId: Int? = null
      var _name: String? = null
      var _parent: SingleTourSpotQuery.Parent? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _databaseId = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // parent is optional as a whole, but once present it must contain a node, as
          // Parent.fromJson enforces.
          2 -> _parent = Parent.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A district without databaseId throws through missingField, just as Category and Spot1 do.
      return SingleTourSpotQuery.District(
        databaseId = _databaseId ?: missingField(reader, "databaseId"),
        name = _name,
        parent = _parent
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SingleTourSpotQuery.District,
    ) {
      writer.name("databaseId")
      IntAdapter.toJson(writer, customScalarAdapters, value.databaseId)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("parent")
      Parent.obj().nullable().toJson(writer, customScalarAdapters, value.parent)
    }
  }

  /**
   * Adapter for the wrapper that holds a district's parent node.
   */
  public object Parent : Adapter<SingleTourSpotQuery.Parent> {
    public val RESPONSE_NAMES: List<String> = listOf("node")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SingleTourSpotQuery.Parent {
      var _node: SingleTourSpotQuery.Node? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // Node.obj() has no nullable() wrapper, so the node value must be a JSON object, not
          // null.
          0 -> _node = Node.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An absent node key throws through missingField, so a Parent without a node is never
      // constructed.
      return SingleTourSpotQuery.Parent(
        node = _node ?: missingField(reader, "node")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SingleTourSpotQuery.Parent,
    ) {
      writer.name("node")
      // Written without nullable() because the model's node is non-null.
      Node.obj().toJson(writer, customScalarAdapters, value.node)
    }
  }

  /**
   * Adapter for the parent node, of which only the optional name is read.
   */
  public object Node : Adapter<SingleTourSpotQuery.Node> {
    public val RESPONSE_NAMES: List<String> = listOf("name")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SingleTourSpotQuery.Node {
      var _name: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SingleTourSpotQuery.Node(
        name = _name
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SingleTourSpotQuery.Node,
    ) {
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  /**
   * Adapter for one related article, which is a Post, a Page or another type known only by its
   * __typename. The Post and Page fields are read as inline fragments from that same object.
   */
  public object RelatedArticle : Adapter<SingleTourSpotQuery.RelatedArticle> {
    /**
     * Only __typename is selected in the first pass. The other keys are left to OnPost and OnPage
     * after the rewind.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SingleTourSpotQuery.RelatedArticle {
      // Set during the first pass over the object. It decides which fragments are read afterwards.
      var __typename: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // StringAdapter requires a non-null string, so an explicit null __typename fails here,
          // before the check below.
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The loop reads every name before stopping, so __typename may appear anywhere in the
      // object, not only first. If it is absent, no fragment can be chosen and parsing stops with
      // IllegalStateException.
      if (__typename == null) {
        throw IllegalStateException("__typename was not found")
      }
      // Each matching inline fragment re-reads the buffered object from the start
      var onPost: SingleTourSpotQuery.OnPost? = null
      // evaluate is true when __typename is Post. The other arguments carry the skipped variables
      // and deferred fragment ids, which a possibleTypes condition does not depend on.
      if (possibleTypes("Post").evaluate(customScalarAdapters.falseVariables, __typename,
          customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // The loop above has consumed the object to its end. Without the rewind, OnPost.fromJson
        // would find no names left and fail on its required id.
        reader.rewind()
        // Called directly rather than through obj(), because OnPost reads the object
        // RelatedArticle is already inside, not a nested one.
        onPost = OnPost.fromJson(reader, customScalarAdapters)
      }
      var onPage: SingleTourSpotQuery.OnPage? = null
      // A Page article reaches this branch and leaves onPost null. Since one __typename names one
      // type, at most one of the two fragments is filled. For example, {"__typename":"Page", ...}
      // yields onPost = null and an onPage read by OnPage.fromJson.
      if (possibleTypes("Page").evaluate(customScalarAdapters.falseVariables, __typename,
          customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // Rewinds again, so the order of the Post and Page checks does not change what either
        // fragment reads.
        reader.rewind()
        onPage = OnPage.fromJson(reader, customScalarAdapters)
      }
      // An article whose __typename is neither Post nor Page keeps only __typename, with both
      // fragments null.
      return SingleTourSpotQuery.RelatedArticle(
        __typename = __typename,
        onPost = onPost,
        onPage = onPage
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SingleTourSpotQuery.RelatedArticle,
    ) {
      // __typename is written first, then the fragment fields go into the same object with no key
      // of their own. That is the shape fromJson reads back.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // A null fragment writes nothing, so a Post article is written without any Page keys.
      if (value.onPost != null) {
        OnPost.toJson(writer, customScalarAdapters, value.onPost)
      }
      if (value.onPage != null) {
        OnPage.toJson(writer, customScalarAdapters, value.onPage)
      }
    }
  }

  /**
   * Adapter for the Post fragment of a related article. id and databaseId are required, and the
   * rest are optional.
   */
  public object OnPost : Adapter<SingleTourSpotQuery.OnPost> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "databaseId", "title", "link",
        "featuredImage", "date")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SingleTourSpotQuery.OnPost {
      var _id: String? = null
      var _databaseId: Int? = null
      var _title: String? = null
      var _link: String? = null
      var _featuredImage: SingleTourSpotQuery.FeaturedImage? = null
      var _date: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // id is read with StringAdapter, so a null id fails while reading, and an absent one
          // fails at missingField below.
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _databaseId = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _link = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // featuredImage may be null, but when present its node is required by
          // FeaturedImage.fromJson.
          4 -> _featuredImage = FeaturedImage.obj().nullable().fromJson(reader, customScalarAdapters)
          5 -> _date = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // id is checked before databaseId here, the reverse of OnPage. A Post lacking both reports
      // id, while a Page lacking both reports databaseId.
      return SingleTourSpotQuery.OnPost(
        id = _id ?: missingField(reader, "id"),
        databaseId = _databaseId ?: missingField(reader, "databaseId"),
        title = _title,
        link = _link,
        featuredImage = _featuredImage,
        date = _date
      )
    }

    /**
     * Writes the six fields into the enclosing related-article object, since RelatedArticle.toJson
     * opens no object for the fragment.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SingleTourSpotQuery.OnPost,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("databaseId")
      IntAdapter.toJson(writer, customScalarAdapters, value.databaseId)
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("link")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.link)
      writer.name("featuredImage")
      FeaturedImage.obj().nullable().toJson(writer, customScalarAdapters,
          value.featuredImage)
      writer.name("date")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.date)
    }
  }

  /**
   * Adapter for a Post's featured image wrapper, which must hold a node.
   */
  public object FeaturedImage : Adapter<SingleTourSpotQuery.FeaturedImage> {
    public val RESPONSE_NAMES: List<String> = listOf("node")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SingleTourSpotQuery.FeaturedImage {
      var _node: SingleTourSpotQuery.Node1? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // There is no nullable() on Node1.obj(), so node must be an object. An absent node
          // throws through missingField below.
          0 -> _node = Node1.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SingleTourSpotQuery.FeaturedImage(
        node = _node ?: missingField(reader, "node")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SingleTourSpotQuery.FeaturedImage,
    ) {
      writer.name("node")
      Node1.obj().toJson(writer, customScalarAdapters, value.node)
    }
  }

  /**
   * Adapter for the image node of a Post, reading only its optional sourceUrl.
   */
  public object Node1 : Adapter<SingleTourSpotQuery.Node1> {
    public val RESPONSE_NAMES: List<String> = listOf("sourceUrl")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SingleTourSpotQuery.Node1 {
      var _sourceUrl: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _sourceUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SingleTourSpotQuery.Node1(
        sourceUrl = _sourceUrl
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SingleTourSpotQuery.Node1,
    ) {
      writer.name("sourceUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.sourceUrl)
    }
  }

  /**
   * Adapter for the Page fragment, with the same six keys as OnPost but with databaseId listed
   * first and its own FeaturedImage1 and Node2 types.
   */
  public object OnPage : Adapter<SingleTourSpotQuery.OnPage> {
    public val RESPONSE_NAMES: List<String> = listOf("databaseId", "id", "title", "link",
        "featuredImage", "date")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SingleTourSpotQuery.OnPage {
      var _databaseId: Int? = null
      var _id: String? = null
      var _title: String? = null
      var _link: String? = null
      var _featuredImage: SingleTourSpotQuery.FeaturedImage1? = null
      var _date: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _databaseId = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _link = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _featuredImage = FeaturedImage1.obj().nullable().fromJson(reader, customScalarAdapters)
          5 -> _date = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Required keys are checked in argument order, databaseId and then id, so a missing
      // databaseId is reported even when id is also absent.
      return SingleTourSpotQuery.OnPage(
        databaseId = _databaseId ?: missingField(reader, "databaseId"),
        id = _id ?: missingField(reader, "id"),
        title = _title,
        link = _link,
        featuredImage = _featuredImage,
        date = _date
      )
    }

    /**
     * Like OnPost.toJson, writes into the enclosing article object without opening one of its own.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SingleTourSpotQuery.OnPage,
    ) {
      writer.name("databaseId")
      IntAdapter.toJson(writer, customScalarAdapters, value.databaseId)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("link")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.link)
      writer.name("featuredImage")
      FeaturedImage1.obj().nullable().toJson(writer, customScalarAdapters,
          value.featuredImage)
      writer.name("date")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.date)
    }
  }

  /**
   * Adapter for a Page's featured image wrapper. It has the same shape as FeaturedImage but is
   * bound to the Page model types.
   */
  public object FeaturedImage1 : Adapter<SingleTourSpotQuery.FeaturedImage1> {
    public val RESPONSE_NAMES: List<String> = listOf("node")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SingleTourSpotQuery.FeaturedImage1 {
      var _node: SingleTourSpotQuery.Node2? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // node must be a non-null object, and an absent node fails through missingField below.
          0 -> _node = Node2.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SingleTourSpotQuery.FeaturedImage1(
        node = _node ?: missingField(reader, "node")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SingleTourSpotQuery.FeaturedImage1,
    ) {
      writer.name("node")
      Node2.obj().toJson(writer, customScalarAdapters, value.node)
    }
  }

  /**
   * Adapter for the image node of a Page, reading only sourceUrl.
   */
  public object Node2 : Adapter<SingleTourSpotQuery.Node2> {
    public val RESPONSE_NAMES: List<String> = listOf("sourceUrl")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SingleTourSpotQuery.Node2 {
      var _sourceUrl: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _sourceUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SingleTourSpotQuery.Node2(
        sourceUrl = _sourceUrl
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SingleTourSpotQuery.Node2,
    ) {
      writer.name("sourceUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.sourceUrl)
    }
  }

  /**
   * Adapter for one group of opening hours, holding an optional list of OpeningHour rows.
   */
  public object OpeningHoursEntry : Adapter<SingleTourSpotQuery.OpeningHoursEntry> {
    public val RESPONSE_NAMES: List<String> = listOf("openingHours")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SingleTourSpotQuery.OpeningHoursEntry {
      var _openingHours: List<SingleTourSpotQuery.OpeningHour?>? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // Uses the same four-step wrapper chain as spots, so both the list and each of its rows
          // may be null.
          0 -> _openingHours = OpeningHour.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SingleTourSpotQuery.OpeningHoursEntry(
        openingHours = _openingHours
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SingleTourSpotQuery.OpeningHoursEntry,
    ) {
      writer.name("openingHours")
      OpeningHour.obj().nullable().list().nullable().toJson(writer,
          customScalarAdapters, value.openingHours)
    }
  }

  /**
   * Adapter for one opening-hours row: a list of weekday strings and two optional pairs of start
   * and end times.
   */
  public object OpeningHour : Adapter<SingleTourSpotQuery.OpeningHour> {
    public val RESPONSE_NAMES: List<String> = listOf("weekday", "startTime1", "startTime2",
        "endTime1", "endTime2")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SingleTourSpotQuery.OpeningHour {
      var _weekday: List<String?>? = null
      // The four times are kept as strings. Nothing here parses them or checks that an end follows
      // its start.
      var _startTime1: String? = null
      var _startTime2: String? = null
      var _endTime1: String? = null
      var _endTime2: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // weekday is a list of scalars, so it needs no obj(). nullable() allows a null list, and
          // NullableStringAdapter allows null entries, so a row may name several weekdays, none,
          // or hold null entries.
          0 -> _weekday = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          1 -> _startTime1 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _startTime2 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _endTime1 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _endTime2 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SingleTourSpotQuery.OpeningHour(
        weekday = _weekday,
        startTime1 = _startTime1,
        startTime2 = _startTime2,
        endTime1 = _endTime1,
        endTime2 = _endTime2
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SingleTourSpotQuery.OpeningHour,
    ) {
      writer.name("weekday")
      // Uses the same list chain as reading, so a null list and null weekday entries are written
      // as JSON nulls.
      NullableStringAdapter.list().nullable().toJson(writer,
          customScalarAdapters, value.weekday)
      writer.name("startTime1")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.startTime1)
      writer.name("startTime2")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.startTime2)
      writer.name("endTime1")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.endTime1)
      writer.name("endTime2")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.endTime2)
    }
  }

  /**
   * Adapter for one public transport entry: an optional list of line names and an optional
   * station.
   */
  public object PublicTransportation : Adapter<SingleTourSpotQuery.PublicTransportation> {
    public val RESPONSE_NAMES: List<String> = listOf("lines", "station")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SingleTourSpotQuery.PublicTransportation {
      var _lines: List<String?>? = null
      var _station: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // lines uses the scalar list chain, so both the list and each of its entries may be
          // null.
          0 -> _lines = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          1 -> _station = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SingleTourSpotQuery.PublicTransportation(
        lines = _lines,
        station = _station
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SingleTourSpotQuery.PublicTransportation,
    ) {
      // Writes lines and then station, matching the RESPONSE_NAMES order used for reading.
      writer.name("lines")
      NullableStringAdapter.list().nullable().toJson(writer,
          customScalarAdapters, value.lines)
      writer.name("station")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.station)
    }
  }
}
