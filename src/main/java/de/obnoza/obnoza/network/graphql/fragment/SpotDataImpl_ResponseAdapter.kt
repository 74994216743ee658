/*
 * Converts the JSON of a spot object in a GraphQL response into the nested SpotData model tree,
 * and writes that tree back out as JSON. Each nested object holds one Adapter per model type, and
 * each adapter has two methods: fromJson fills one local per key and then builds the model, and
 * toJson writes the keys back in the same order. Data flows top-down from SpotData through Fields
 * into lists of tickets, passes, categories, advices, articles, opening hours and transport
 * entries. Callers wrap nested adapters with obj(), nullable() and list(), which supply the
 * braces, null handling and arrays. RelatedArticle needs a buffered reader because it reads its
 * object more than once.
 */
package de.obnoza.obnoza.network.graphql.fragment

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

/**
 * Holds every adapter as a stateless singleton, so any reader or writer can share them across
 * calls. None of these adapters opens or closes a JSON object itself: fromJson expects the reader
 * to sit just inside an object already begun, and toJson expects the writer to be inside one too.
 * Inside this file, the obj() wrapper at each call site supplies that begin and end.
 */
public object SpotDataImpl_ResponseAdapter {
  /**
   * Reads and writes a single ticket entry of the additionalTickets list in Fields. All four of
   * its values may be null, so no key is required.
   */
  public object AdditionalTicket :
      Adapter<de.obnoza.obnoza.network.graphql.fragment.SpotData.AdditionalTicket> {
    /**
     * The position of each key in this list is the number its when branch in fromJson matches on.
     * Inserting, removing or reordering a name without renumbering those branches would store
     * values in the wrong local. For example, swapping the first two names would put the
     * affiliateName text into affiliateLink.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "affiliateLink",
      "affiliateName",
      "affiliatePrice",
      "fieldGroupName"
    )

    /**
     * Loops over the keys of the current object and stores each one's value in a local, then
     * builds the ticket once the object runs out of keys. A key that appears twice is simply
     * assigned again, so its last value wins. A key that never appears leaves its local at null.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        de.obnoza.obnoza.network.graphql.fragment.SpotData.AdditionalTicket {
      // The locals start as null so that an absent key and an explicit JSON null end up the same
      // in the model.
      var affiliateLink: String? = null
      var affiliateName: String? = null
      var affiliatePrice: Double? = null
      var fieldGroupName: String? = null

      while (true) {
        // selectName gives back the index in RESPONSE_NAMES of the next key it recognises, and the
        // reader skips keys that are not in the list. It returns -1 once the object has no more
        // keys, and the else branch then breaks out of the loop. For input
        // {"affiliateName":"x","extra":1}, this yields index 1, skips the extra key, and then
        // ends.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> affiliateLink = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> affiliateName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> affiliatePrice = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          3 -> fieldGroupName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Every field here is nullable, so even an empty object {} gives a ticket whose four values
      // are all null, with no error.
      return de.obnoza.obnoza.network.graphql.fragment.SpotData.AdditionalTicket(
          affiliateLink = affiliateLink,
          affiliateName = affiliateName,
          affiliatePrice = affiliatePrice,
          fieldGroupName = fieldGroupName
        )
    }

    /**
     * Writes the four keys in the same order as RESPONSE_NAMES. A null value is still written, as
     * a JSON null, so the output always has all four keys and reads back to an equal ticket.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: de.obnoza.obnoza.network.graphql.fragment.SpotData.AdditionalTicket,
    ) {
      // writer.name only sets the key. The adapter call that follows must write exactly one value,
      // or the writer's name and value pairs fall out of step.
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
   * Reads and writes one entry of the allowedPasses list. Unlike most adapters here, it has
   * required fields: databaseId, id and five of the six boolean flags must be present.
   */
  public object AllowedPass :
      Adapter<de.obnoza.obnoza.network.graphql.fragment.SpotData.AllowedPass> {
    /**
     * There are eighteen names, matched by branches 0 to 17 in fromJson. Both the count and the
     * order must stay in step with those branches.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "count",
      "databaseId",
      "description",
      "id",
      "isComment",
      "isContentNode",
      "isFrontPage",
      "isPostsPage",
      "isRestricted",
      "isTermNode",
      "link",
      "name",
      "passId",
      "slug",
      "taxonomyName",
      "termGroupId",
      "termTaxonomyId",
      "uri"
    )

    /**
     * Collects all eighteen values first and checks the required ones only after the loop. Because
     * of this, keys may arrive in any order, and a missing required key is reported only once the
     * object has been read to its end.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        de.obnoza.obnoza.network.graphql.fragment.SpotData.AllowedPass {
      var count: Int? = null
      var databaseId: Int? = null
      var description: String? = null
      var id: String? = null
      var isComment: Boolean? = null
      var isContentNode: Boolean? = null
      var isFrontPage: Boolean? = null
      var isPostsPage: Boolean? = null
      var isRestricted: Boolean? = null
      var isTermNode: Boolean? = null
      var link: String? = null
      var name: String? = null
      var passId: Int? = null
      var slug: String? = null
      var taxonomyName: String? = null
      var termGroupId: Int? = null
      var termTaxonomyId: Int? = null
      var uri: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> count = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // IntAdapter has no null case, unlike NullableIntAdapter on the neighbouring lines. So
          // the databaseId value must be a JSON number; an explicit null here fails while the
          // value is read, not later in missingField.
          1 -> databaseId = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // isComment, isContentNode, isFrontPage, isPostsPage and isTermNode use the strict
          // BooleanAdapter. A JSON null in any of them therefore fails at once, while an absent
          // key fails in the constructor call below.
          4 -> isComment = BooleanAdapter.fromJson(reader, customScalarAdapters)
          5 -> isContentNode = BooleanAdapter.fromJson(reader, customScalarAdapters)
          6 -> isFrontPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
          7 -> isPostsPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // isRestricted is the one flag read with a nullable adapter, so {"isRestricted":null} is
          // accepted and kept as null in the model.
          8 -> isRestricted = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          9 -> isTermNode = BooleanAdapter.fromJson(reader, customScalarAdapters)
          10 -> link = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          11 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          12 -> passId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          13 -> slug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          14 -> taxonomyName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          15 -> termGroupId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          16 -> termTaxonomyId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          17 -> uri = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The elvis operator with missingField turns a still-null local into a thrown error that
      // names the key, because missingField returns Nothing. For example, an object that has every
      // key except "id" fails here with "id" named, and the pass is never built.
      return de.obnoza.obnoza.network.graphql.fragment.SpotData.AllowedPass(
          count = count,
          databaseId = databaseId ?: missingField(reader, "databaseId"),
          description = description,
          id = id ?: missingField(reader, "id"),
          isComment = isComment ?: missingField(reader, "isComment"),
          isContentNode = isContentNode ?: missingField(reader, "isContentNode"),
          isFrontPage = isFrontPage ?: missingField(reader, "isFrontPage"),
          isPostsPage = isPostsPage ?: missingField(reader, "isPostsPage"),
          isRestricted = isRestricted,
          isTermNode = isTermNode ?: missingField(reader, "isTermNode"),
          link = link,
          name = name,
          passId = passId,
          slug = slug,
          taxonomyName = taxonomyName,
          termGroupId = termGroupId,
          termTaxonomyId = termTaxonomyId,
          uri = uri
        )
    }

    /**
     * Writes all eighteen keys in RESPONSE_NAMES order. Required values go through the strict
     * adapters and optional ones through nullable adapters, which write a JSON null when the value
     * is absent.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: de.obnoza.obnoza.network.graphql.fragment.SpotData.AllowedPass,
    ) {
      writer.name("count")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.count)

      writer.name("databaseId")
      // value.databaseId is non-null in the model, so the strict IntAdapter can never be handed a
      // null here.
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
   * Reads and writes the author object nested in an editorial advice. Its name and url are both
   * optional.
   */
  public object Author :
      Adapter<de.obnoza.obnoza.network.graphql.fragment.SpotData.Author> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "name",
      "url"
    )

    /**
     * Reads at most two keys. An empty object produces an Author whose name and url are both null.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        de.obnoza.obnoza.network.graphql.fragment.SpotData.Author {
      var name: String? = null
      var url: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return de.obnoza.obnoza.network.graphql.fragment.SpotData.Author(
          name = name,
          url = url
        )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: de.obnoza.obnoza.network.graphql.fragment.SpotData.Author,
    ) {
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Reads and writes one entry of the categories list in Fields. databaseId is required, while
   * name and the nested Fields1 object are optional.
   */
  public object Category :
      Adapter<de.obnoza.obnoza.network.graphql.fragment.SpotData.Category> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "databaseId",
      "name",
      "fields"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        de.obnoza.obnoza.network.graphql.fragment.SpotData.Category {
      var databaseId: Int? = null
      var name: String? = null
      var fields: de.obnoza.obnoza.network.graphql.fragment.SpotData.Fields1? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> databaseId = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Fields1.obj() opens the nested JSON object, runs Fields1.fromJson inside it and closes
          // it again. nullable() adds a check first: if the value is a JSON null, it is consumed
          // and fields stays null, without entering the object. Dropping nullable() would make
          // "fields":null fail.
          2 -> fields = Fields1.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // {"name":"Park"} with no databaseId fails here. {"databaseId":3} succeeds, with name and
      // fields both null.
      return de.obnoza.obnoza.network.graphql.fragment.SpotData.Category(
          databaseId = databaseId ?: missingField(reader, "databaseId"),
          name = name,
          fields = fields
        )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: de.obnoza.obnoza.network.graphql.fragment.SpotData.Category,
    ) {
      writer.name("databaseId")
      IntAdapter.toJson(writer, customScalarAdapters, value.databaseId)

      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("fields")
      // The same obj().nullable() chain as the read side. It writes a JSON null when value.fields
      // is null, and otherwise writes a braced object holding color and icon.
      Fields1.obj().nullable().toJson(writer, customScalarAdapters, value.fields)
    }
  }

  /**
   * Reads and writes the location block of a spot. All twelve values are optional, so partial
   * addresses read without error.
   */
  public object Coordinates :
      Adapter<de.obnoza.obnoza.network.graphql.fragment.SpotData.Coordinates> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "city",
      "country",
      "countryShort",
      "latitude",
      "longitude",
      "placeId",
      "postCode",
      "state",
      "stateShort",
      "streetAddress",
      "streetName",
      "streetNumber"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        de.obnoza.obnoza.network.graphql.fragment.SpotData.Coordinates {
      var city: String? = null
      var country: String? = null
      var countryShort: String? = null
      var latitude: Double? = null
      var longitude: Double? = null
      var placeId: String? = null
      var postCode: String? = null
      var state: String? = null
      var stateShort: String? = null
      var streetAddress: String? = null
      var streetName: String? = null
      var streetNumber: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> city = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> country = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> countryShort = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // latitude and longitude are read as doubles. A JSON integer such as 52 comes back as
          // 52.0, and a JSON null keeps the value null.
          3 -> latitude = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          4 -> longitude = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          5 -> placeId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> postCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> state = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          8 -> stateShort = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          9 -> streetAddress = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          10 -> streetName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          11 -> streetNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // No check is made here that the latitude and longitude are within any range, or that both
      // or neither are present. Each value is passed through exactly as it was read.
      return de.obnoza.obnoza.network.graphql.fragment.SpotData.Coordinates(
          city = city,
          country = country,
          countryShort = countryShort,
          latitude = latitude,
          longitude = longitude,
          placeId = placeId,
          postCode = postCode,
          state = state,
          stateShort = stateShort,
          streetAddress = streetAddress,
          streetName = streetName,
          streetNumber = streetNumber
        )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: de.obnoza.obnoza.network.graphql.fragment.SpotData.Coordinates,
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
   * Reads and writes the district of a spot: a required databaseId, an optional name and an
   * optional parent wrapper. The parent wrapper then requires its own node.
   */
  public object District :
      Adapter<de.obnoza.obnoza.network.graphql.fragment.SpotData.District> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "databaseId",
      "name",
      "parent"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        de.obnoza.obnoza.network.graphql.fragment.SpotData.District {
      var databaseId: Int? = null
      var name: String? = null
      var parent: de.obnoza.obnoza.network.graphql.fragment.SpotData.Parent? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> databaseId = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // parent itself may be null, but once the parent is an object, Parent.fromJson insists
          // on its node key. So "parent":null reads fine, while "parent":{} fails.
          2 -> parent = Parent.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return de.obnoza.obnoza.network.graphql.fragment.SpotData.District(
          databaseId = databaseId ?: missingField(reader, "databaseId"),
          name = name,
          parent = parent
        )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: de.obnoza.obnoza.network.graphql.fragment.SpotData.District,
    ) {
      writer.name("databaseId")
      IntAdapter.toJson(writer, customScalarAdapters, value.databaseId)

      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("parent")
      // Writes either a JSON null or a braced object with a single "node" key, matching what
      // fromJson accepts.
      Parent.obj().nullable().toJson(writer, customScalarAdapters, value.parent)
    }
  }

  /**
   * Reads and writes one entry of the editorialAdvices list. It holds an optional nested author
   * and optional body text.
   */
  public object EditorialAdvice :
      Adapter<de.obnoza.obnoza.network.graphql.fragment.SpotData.EditorialAdvice> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "author",
      "bodytext"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        de.obnoza.obnoza.network.graphql.fragment.SpotData.EditorialAdvice {
      var author: de.obnoza.obnoza.network.graphql.fragment.SpotData.Author? = null
      var bodytext: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Nests the Author adapter within its own braces. A JSON null author is kept as null,
          // and an author object with no keys gives an Author whose fields are both null.
          0 -> author = Author.obj().nullable().fromJson(reader, customScalarAdapters)
          1 -> bodytext = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return de.obnoza.obnoza.network.graphql.fragment.SpotData.EditorialAdvice(
          author = author,
          bodytext = bodytext
        )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: de.obnoza.obnoza.network.graphql.fragment.SpotData.EditorialAdvice,
    ) {
      writer.name("author")
      Author.obj().nullable().toJson(writer, customScalarAdapters, value.author)

      writer.name("bodytext")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.bodytext)
    }
  }

  /**
   * Reads and writes the image wrapper used by OnPost. The wrapper itself holds only a required
   * node.
   */
  public object FeaturedImage :
      Adapter<de.obnoza.obnoza.network.graphql.fragment.SpotData.FeaturedImage> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "node"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        de.obnoza.obnoza.network.graphql.fragment.SpotData.FeaturedImage {
      var node: de.obnoza.obnoza.network.graphql.fragment.SpotData.Node1? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Node1 is wrapped with obj() but not with nullable(). A JSON null at "node" therefore
          // fails while being read, whereas an absent node key reaches missingField below.
          0 -> node = Node1.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // For {} the loop ends at once with node still null, and missingField throws naming "node".
      return de.obnoza.obnoza.network.graphql.fragment.SpotData.FeaturedImage(
          node = node ?: missingField(reader, "node")
        )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: de.obnoza.obnoza.network.graphql.fragment.SpotData.FeaturedImage,
    ) {
      writer.name("node")
      // value.node is non-null in the model, so it is always written as a braced object that holds
      // sourceUrl.
      Node1.obj().toJson(writer, customScalarAdapters, value.node)
    }
  }

  /**
   * The same shape as FeaturedImage, but used by OnPage and holding a Node2. Its node is likewise
   * required.
   */
  public object FeaturedImage1 :
      Adapter<de.obnoza.obnoza.network.graphql.fragment.SpotData.FeaturedImage1> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "node"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        de.obnoza.obnoza.network.graphql.fragment.SpotData.FeaturedImage1 {
      var node: de.obnoza.obnoza.network.graphql.fragment.SpotData.Node2? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // As in FeaturedImage, the node must be a JSON object; only the sourceUrl inside it may
          // be null.
          0 -> node = Node2.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return de.obnoza.obnoza.network.graphql.fragment.SpotData.FeaturedImage1(
          node = node ?: missingField(reader, "node")
        )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: de.obnoza.obnoza.network.graphql.fragment.SpotData.FeaturedImage1,
    ) {
      writer.name("node")
      Node2.obj().toJson(writer, customScalarAdapters, value.node)
    }
  }

  /**
   * Reads and writes the block that holds nearly all of a spot's details. It covers nineteen keys,
   * most of them optional lists or nested objects, each handled by the matching adapter in this
   * file. None of the nineteen keys is required, so an empty object yields a Fields with every
   * value null.
   */
  public object Fields :
      Adapter<de.obnoza.obnoza.network.graphql.fragment.SpotData.Fields> {
    /**
     * The list order is not alphabetical: "image" is index 1 and "editorialAdvices" is index 2.
     * The branch numbers in fromJson follow this list, not the order of the locals.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "additionalTickets",
      "image",
      "editorialAdvices",
      "address",
      "affiliateLink",
      "affiliateName",
      "affiliatePrice",
      "allowedPasses",
      "categories",
      "city",
      "coordinates",
      "description",
      "district",
      "isPermanentlyClosed",
      "relatedArticles",
      "openingHoursEntries",
      "state",
      "zip",
      "publicTransportation"
    )

    /**
     * Stores each list or nested object as it is reached and builds the result after the last key.
     * Because nothing is checked after the loop, this method itself never calls missingField.
     * Errors can only come from the nested adapters.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        de.obnoza.obnoza.network.graphql.fragment.SpotData.Fields {
      var additionalTickets:
          List<de.obnoza.obnoza.network.graphql.fragment.SpotData.AdditionalTicket?>? =
          null
      var image: de.obnoza.obnoza.network.graphql.fragment.SpotData.Image? = null
      var editorialAdvices:
          List<de.obnoza.obnoza.network.graphql.fragment.SpotData.EditorialAdvice?>? =
          null
      var address: String? = null
      var affiliateLink: String? = null
      var affiliateName: String? = null
      var affiliatePrice: Double? = null
      var allowedPasses:
          List<de.obnoza.obnoza.network.graphql.fragment.SpotData.AllowedPass?>? = null
      var categories:
          List<de.obnoza.obnoza.network.graphql.fragment.SpotData.Category?>? = null
      var city: String? = null
      var coordinates: de.obnoza.obnoza.network.graphql.fragment.SpotData.Coordinates? =
          null
      var description: String? = null
      var district: de.obnoza.obnoza.network.graphql.fragment.SpotData.District? = null
      var isPermanentlyClosed: Boolean? = null
      var relatedArticles:
          List<de.obnoza.obnoza.network.graphql.fragment.SpotData.RelatedArticle?>? =
          null
      var openingHoursEntries:
          List<de.obnoza.obnoza.network.graphql.fragment.SpotData.OpeningHoursEntry?>? =
          null
      var state: String? = null
      var zip: String? = null
      var publicTransportation:
          List<de.obnoza.obnoza.network.graphql.fragment.SpotData.PublicTransportation?>? =
          null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The chain reads from the inside out: obj() opens each element's braces, the inner
          // nullable() lets an element be null, list() reads the array, and the outer nullable()
          // lets the whole array be null. For example, [ {"affiliateLink":"a"}, null ] gives a
          // two-element list whose second element is null, while "additionalTickets":null gives
          // null.
          0 -> additionalTickets =
              AdditionalTicket.obj().nullable().list().nullable().fromJson(reader,
              customScalarAdapters)
          1 -> image = Image.obj().nullable().fromJson(reader, customScalarAdapters)
          2 -> editorialAdvices =
              EditorialAdvice.obj().nullable().list().nullable().fromJson(reader,
              customScalarAdapters)
          3 -> address = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> affiliateLink = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> affiliateName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> affiliatePrice = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          7 -> allowedPasses =
              AllowedPass.obj().nullable().list().nullable().fromJson(reader,
              customScalarAdapters)
          8 -> categories =
              Category.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          9 -> city = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          10 -> coordinates = Coordinates.obj().nullable().fromJson(reader, customScalarAdapters)
          11 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          12 -> district = District.obj().nullable().fromJson(reader, customScalarAdapters)
          13 -> isPermanentlyClosed = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers each related article's whole JSON object before
          // RelatedArticle.fromJson runs. That buffering is what lets RelatedArticle call
          // reader.rewind and read the same object once per matching type. Using plain obj() here
          // would make that rewind fail.
          14 -> relatedArticles =
              RelatedArticle.obj(true).nullable().list().nullable().fromJson(reader,
              customScalarAdapters)
          15 -> openingHoursEntries =
              OpeningHoursEntry.obj().nullable().list().nullable().fromJson(reader,
              customScalarAdapters)
          16 -> state = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          17 -> zip = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          18 -> publicTransportation =
              PublicTransportation.obj().nullable().list().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // Every value is passed through as read, and any key that never appeared stays null. No
      // defaults are filled in, and empty lists are not turned into null or the other way round.
      return de.obnoza.obnoza.network.graphql.fragment.SpotData.Fields(
          additionalTickets = additionalTickets,
          image = image,
          editorialAdvices = editorialAdvices,
          address = address,
          affiliateLink = affiliateLink,
          affiliateName = affiliateName,
          affiliatePrice = affiliatePrice,
          allowedPasses = allowedPasses,
          categories = categories,
          city = city,
          coordinates = coordinates,
          description = description,
          district = district,
          isPermanentlyClosed = isPermanentlyClosed,
          relatedArticles = relatedArticles,
          openingHoursEntries = openingHoursEntries,
          state = state,
          zip = zip,
          publicTransportation = publicTransportation
        )
    }

    /**
     * Writes all nineteen keys in RESPONSE_NAMES order, each through the same adapter chain used
     * for reading. Output from this method can therefore be read back by fromJson into an equal
     * Fields.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: de.obnoza.obnoza.network.graphql.fragment.SpotData.Fields,
    ) {
      writer.name("additionalTickets")
      AdditionalTicket.obj().nullable().list().nullable().toJson(writer, customScalarAdapters,
          value.additionalTickets)

      writer.name("image")
      Image.obj().nullable().toJson(writer, customScalarAdapters, value.image)

      writer.name("editorialAdvices")
      EditorialAdvice.obj().nullable().list().nullable().toJson(writer, customScalarAdapters,
          value.editorialAdvices)

      writer.name("address")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.address)

      writer.name("affiliateLink")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.affiliateLink)

      writer.name("affiliateName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.affiliateName)

      writer.name("affiliatePrice")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.affiliatePrice)

      writer.name("allowedPasses")
      AllowedPass.obj().nullable().list().nullable().toJson(writer, customScalarAdapters,
          value.allowedPasses)

      writer.name("categories")
      Category.obj().nullable().list().nullable().toJson(writer, customScalarAdapters,
          value.categories)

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
      // The buffering flag also appears on the write path. That keeps the wrapped adapter for
      // related articles the same for both directions; on writing, each article is emitted as one
      // braced object.
      RelatedArticle.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters,
          value.relatedArticles)

      writer.name("openingHoursEntries")
      OpeningHoursEntry.obj().nullable().list().nullable().toJson(writer, customScalarAdapters,
          value.openingHoursEntries)

      writer.name("state")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.state)

      writer.name("zip")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.zip)

      writer.name("publicTransportation")
      PublicTransportation.obj().nullable().list().nullable().toJson(writer, customScalarAdapters,
          value.publicTransportation)
    }
  }

  /**
   * Reads and writes the color and icon pair nested under a category. Both values are optional.
   */
  public object Fields1 :
      Adapter<de.obnoza.obnoza.network.graphql.fragment.SpotData.Fields1> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "color",
      "icon"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        de.obnoza.obnoza.network.graphql.fragment.SpotData.Fields1 {
      var color: String? = null
      var icon: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> color = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> icon = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return de.obnoza.obnoza.network.graphql.fragment.SpotData.Fields1(
          color = color,
          icon = icon
        )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: de.obnoza.obnoza.network.graphql.fragment.SpotData.Fields1,
    ) {
      writer.name("color")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.color)

      writer.name("icon")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.icon)
    }
  }

  /**
   * Reads and writes the image nested directly in Fields. It holds only an optional sourceUrl.
   */
  public object Image :
      Adapter<de.obnoza.obnoza.network.graphql.fragment.SpotData.Image> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "sourceUrl"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        de.obnoza.obnoza.network.graphql.fragment.SpotData.Image {
      var sourceUrl: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> sourceUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return de.obnoza.obnoza.network.graphql.fragment.SpotData.Image(
          sourceUrl = sourceUrl
        )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: de.obnoza.obnoza.network.graphql.fragment.SpotData.Image,
    ) {
      writer.name("sourceUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.sourceUrl)
    }
  }

  /**
   * Reads and writes the node inside a district's parent. It holds only an optional name.
   */
  public object Node :
      Adapter<de.obnoza.obnoza.network.graphql.fragment.SpotData.Node> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "name"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        de.obnoza.obnoza.network.graphql.fragment.SpotData.Node {
      var name: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return de.obnoza.obnoza.network.graphql.fragment.SpotData.Node(
          name = name
        )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: de.obnoza.obnoza.network.graphql.fragment.SpotData.Node,
    ) {
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  /**
   * Reads and writes the node of FeaturedImage. Its one sourceUrl value may be null.
   */
  public object Node1 :
      Adapter<de.obnoza.obnoza.network.graphql.fragment.SpotData.Node1> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "sourceUrl"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        de.obnoza.obnoza.network.graphql.fragment.SpotData.Node1 {
      var sourceUrl: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> sourceUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return de.obnoza.obnoza.network.graphql.fragment.SpotData.Node1(
          sourceUrl = sourceUrl
        )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: de.obnoza.obnoza.network.graphql.fragment.SpotData.Node1,
    ) {
      writer.name("sourceUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.sourceUrl)
    }
  }

  /**
   * Reads and writes the node of FeaturedImage1. It has the same single optional sourceUrl as
   * Node1.
   */
  public object Node2 :
      Adapter<de.obnoza.obnoza.network.graphql.fragment.SpotData.Node2> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "sourceUrl"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        de.obnoza.obnoza.network.graphql.fragment.SpotData.Node2 {
      var sourceUrl: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> sourceUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return de.obnoza.obnoza.network.graphql.fragment.SpotData.Node2(
          sourceUrl = sourceUrl
        )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: de.obnoza.obnoza.network.graphql.fragment.SpotData.Node2,
    ) {
      writer.name("sourceUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.sourceUrl)
    }
  }

  /**
   * Reads and writes the fields of a related article whose __typename is "Page". It is called from
   * RelatedArticle, after a rewind, on the same buffered object that holds __typename. databaseId
   * and id are required, while the title, link, image and date are optional.
   */
  public object OnPage :
      Adapter<de.obnoza.obnoza.network.graphql.fragment.SpotData.OnPage> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "databaseId",
      "id",
      "title",
      "link",
      "featuredImage",
      "date"
    )

    /**
     * The buffered object also contains "__typename", which is not in RESPONSE_NAMES. selectName
     * skips that key, so this loop sees only the six names it knows.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        de.obnoza.obnoza.network.graphql.fragment.SpotData.OnPage {
      var databaseId: Int? = null
      var id: String? = null
      var title: String? = null
      var link: String? = null
      var featuredImage:
          de.obnoza.obnoza.network.graphql.fragment.SpotData.FeaturedImage1? = null
      var date: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> databaseId = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> link = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> featuredImage =
              FeaturedImage1.obj().nullable().fromJson(reader, customScalarAdapters)
          5 -> date = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A page article that has no "databaseId" or "id" fails here. That failure aborts the whole
      // RelatedArticle read, and with it the list that contains it.
      return de.obnoza.obnoza.network.graphql.fragment.SpotData.OnPage(
          databaseId = databaseId ?: missingField(reader, "databaseId"),
          id = id ?: missingField(reader, "id"),
          title = title,
          link = link,
          featuredImage = featuredImage,
          date = date
        )
    }

    /**
     * Writes its six keys straight into the enclosing object, with no braces of its own.
     * RelatedArticle.toJson relies on this to place them alongside __typename in one flat JSON
     * object, which is the shape that fromJson reads back.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: de.obnoza.obnoza.network.graphql.fragment.SpotData.OnPage,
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
      FeaturedImage1.obj().nullable().toJson(writer, customScalarAdapters, value.featuredImage)

      writer.name("date")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.date)
    }
  }

  /**
   * Reads and writes the fields of a related article whose __typename is "Post". It mirrors
   * OnPage, but lists id before databaseId and uses FeaturedImage rather than FeaturedImage1.
   */
  public object OnPost :
      Adapter<de.obnoza.obnoza.network.graphql.fragment.SpotData.OnPost> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "databaseId",
      "title",
      "link",
      "featuredImage",
      "date"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        de.obnoza.obnoza.network.graphql.fragment.SpotData.OnPost {
      var id: String? = null
      var databaseId: Int? = null
      var title: String? = null
      var link: String? = null
      var featuredImage:
          de.obnoza.obnoza.network.graphql.fragment.SpotData.FeaturedImage? = null
      var date: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Index 0 is "id" here, whereas in OnPage index 0 is "databaseId". Each when block must
          // follow its own RESPONSE_NAMES.
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> databaseId = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> link = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> featuredImage =
              FeaturedImage.obj().nullable().fromJson(reader, customScalarAdapters)
          5 -> date = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return de.obnoza.obnoza.network.graphql.fragment.SpotData.OnPost(
          id = id ?: missingField(reader, "id"),
          databaseId = databaseId ?: missingField(reader, "databaseId"),
          title = title,
          link = link,
          featuredImage = featuredImage,
          date = date
        )
    }

    /**
     * Like OnPage.toJson, this writes bare keys into an object that the caller has already opened.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: de.obnoza.obnoza.network.graphql.fragment.SpotData.OnPost,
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
      FeaturedImage.obj().nullable().toJson(writer, customScalarAdapters, value.featuredImage)

      writer.name("date")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.date)
    }
  }

  /**
   * Reads and writes one opening-hours row: a list of weekdays and up to two start and end times.
   * All of these are kept as optional strings, with no parsing.
   */
  public object OpeningHour :
      Adapter<de.obnoza.obnoza.network.graphql.fragment.SpotData.OpeningHour> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "weekday",
      "startTime1",
      "startTime2",
      "endTime1",
      "endTime2"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        de.obnoza.obnoza.network.graphql.fragment.SpotData.OpeningHour {
      var weekday: List<String?>? = null
      var startTime1: String? = null
      var startTime2: String? = null
      var endTime1: String? = null
      var endTime2: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // This is a list of plain strings with no obj() step, because the elements are scalars.
          // ["Mon", null] becomes listOf("Mon", null), and a JSON null for the whole key leaves
          // weekday null.
          0 -> weekday = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          1 -> startTime1 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> startTime2 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> endTime1 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> endTime2 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return de.obnoza.obnoza.network.graphql.fragment.SpotData.OpeningHour(
          weekday = weekday,
          startTime1 = startTime1,
          startTime2 = startTime2,
          endTime1 = endTime1,
          endTime2 = endTime2
        )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: de.obnoza.obnoza.network.graphql.fragment.SpotData.OpeningHour,
    ) {
      writer.name("weekday")
      NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.weekday)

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
   * Reads and writes a wrapper around one optional list of OpeningHour rows. Fields holds a list
   * of these wrappers, so rows are nested two lists deep.
   */
  public object OpeningHoursEntry :
      Adapter<de.obnoza.obnoza.network.graphql.fragment.SpotData.OpeningHoursEntry> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "openingHours"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        de.obnoza.obnoza.network.graphql.fragment.SpotData.OpeningHoursEntry {
      var openingHours:
          List<de.obnoza.obnoza.network.graphql.fragment.SpotData.OpeningHour?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The same four-step chain as in Fields: each row object may be null, and so may the
          // whole list. For example, "openingHours":[] gives an empty list, not null.
          0 -> openingHours =
              OpeningHour.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return de.obnoza.obnoza.network.graphql.fragment.SpotData.OpeningHoursEntry(
          openingHours = openingHours
        )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: de.obnoza.obnoza.network.graphql.fragment.SpotData.OpeningHoursEntry,
    ) {
      writer.name("openingHours")
      OpeningHour.obj().nullable().list().nullable().toJson(writer, customScalarAdapters,
          value.openingHours)
    }
  }

  /**
   * Reads and writes the parent wrapper of a district. Its node is required.
   */
  public object Parent :
      Adapter<de.obnoza.obnoza.network.graphql.fragment.SpotData.Parent> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "node"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        de.obnoza.obnoza.network.graphql.fragment.SpotData.Parent {
      var node: de.obnoza.obnoza.network.graphql.fragment.SpotData.Node? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The node must be a JSON object, because there is no nullable() step; only the name
          // inside it may be null.
          0 -> node = Node.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return de.obnoza.obnoza.network.graphql.fragment.SpotData.Parent(
          node = node ?: missingField(reader, "node")
        )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: de.obnoza.obnoza.network.graphql.fragment.SpotData.Parent,
    ) {
      writer.name("node")
      Node.obj().toJson(writer, customScalarAdapters, value.node)
    }
  }

  /**
   * Reads and writes one transport entry: an optional list of line strings and an optional station
   * name.
   */
  public object PublicTransportation :
      Adapter<de.obnoza.obnoza.network.graphql.fragment.SpotData.PublicTransportation> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "lines",
      "station"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        de.obnoza.obnoza.network.graphql.fragment.SpotData.PublicTransportation {
      var lines: List<String?>? = null
      var station: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The lines are read as a nullable list of nullable strings. "lines":["U1",null] keeps
          // both elements, including the null.
          0 -> lines = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          1 -> station = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return de.obnoza.obnoza.network.graphql.fragment.SpotData.PublicTransportation(
          lines = lines,
          station = station
        )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: de.obnoza.obnoza.network.graphql.fragment.SpotData.PublicTransportation,
    ) {
      writer.name("lines")
      NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.lines)

      writer.name("station")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.station)
    }
  }

  /**
   * Reads and writes an article whose shape depends on its __typename. The type name is read
   * first; each type condition that matches then re-reads the same buffered object with OnPost or
   * OnPage. For any one type name, at most one of the two branches is set.
   */
  public object RelatedArticle :
      Adapter<de.obnoza.obnoza.network.graphql.fragment.SpotData.RelatedArticle> {
    /**
     * Only "__typename" is matched in the first pass. Every other key is skipped until a type
     * condition rewinds the reader.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    /**
     * It needs a reader that can rewind. In this file that holds because Fields wraps this adapter
     * with obj(true). The method reads __typename, checks each type condition in turn, and keeps a
     * null for any condition that does not match.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        de.obnoza.obnoza.network.graphql.fragment.SpotData.RelatedArticle {
      var `__typename`: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The strict StringAdapter means a JSON null type name fails while it is being read,
          // while a missing key reaches the explicit check below.
          0 -> `__typename` = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Without a type name no condition can be evaluated, so the article is rejected here, before
      // any rewind takes place.
      if (`__typename` == null) throw IllegalStateException("__typename was not found")

      // Each matching type condition reads the buffered object again from its start.
      var onPost: de.obnoza.obnoza.network.graphql.fragment.SpotData.OnPost? = null
      // The condition is true when `__typename` is in the listed possible types, here just "Post".
      // For "Page" or any other name it is false, and onPost stays null.
      if (possibleTypes("Post").evaluate(customScalarAdapters.falseVariables, `__typename`,
          customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // The first pass left the reader at the end of the object. rewind moves it back to the
        // first key, so OnPost can find id, databaseId and the rest.
        reader.rewind()
        onPost = OnPost.fromJson(reader, customScalarAdapters)
      }
      var onPage: de.obnoza.obnoza.network.graphql.fragment.SpotData.OnPage? = null
      // This is checked on its own, not as an else branch, so the two conditions stay independent.
      // For __typename "Page" only onPage is filled; for a name such as "Event" both stay null,
      // and only the type name survives.
      if (possibleTypes("Page").evaluate(customScalarAdapters.falseVariables, `__typename`,
          customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        onPage = OnPage.fromJson(reader, customScalarAdapters)
      }
      // The raw type name is kept next to the two optional branches. That lets toJson write it
      // back, and lets callers tell an unmatched type apart from a missing article.
      return de.obnoza.obnoza.network.graphql.fragment.SpotData.RelatedArticle(
          `__typename` = `__typename`,
          onPost = onPost,
          onPage = onPage
        )
    }

    /**
     * Writes __typename first, then the fields of whichever branch is present, straight into the
     * same object. For a post this gives one flat object such as
     * {"__typename":"Post","id":…,"databaseId":…,…}. When read back, that output takes the same
     * rewind path as the input did.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: de.obnoza.obnoza.network.graphql.fragment.SpotData.RelatedArticle,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.`__typename`)

      // A null branch is skipped entirely rather than written as null, because its fields belong
      // to the enclosing object and have no key of their own.
      if (value.onPost != null) {
        OnPost.toJson(writer, customScalarAdapters, value.onPost)
      }

      if (value.onPage != null) {
        OnPage.toJson(writer, customScalarAdapters, value.onPage)
      }
    }
  }

  /**
   * The entry point for a whole spot. It reads a required databaseId, four optional strings and
   * the optional Fields block, which leads on to every other adapter in this file. Like the
   * others, it expects to be inside an object that is already open.
   */
  public object SpotData :
      Adapter<de.obnoza.obnoza.network.graphql.fragment.SpotData> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "databaseId",
      "description",
      "link",
      "name",
      "uri",
      "fields"
    )

    /**
     * Reads the six top-level keys in any order, skipping keys it does not know, and checks
     * databaseId only after the object's last key.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        de.obnoza.obnoza.network.graphql.fragment.SpotData {
      var databaseId: Int? = null
      var description: String? = null
      var link: String? = null
      var name: String? = null
      var uri: String? = null
      var fields: de.obnoza.obnoza.network.graphql.fragment.SpotData.Fields? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> databaseId = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> link = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> uri = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Fields is wrapped with obj() to open its braces and with nullable() so that
          // "fields":null is accepted. With no fields key at all, fields stays null.
          5 -> fields = Fields.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An object such as {"name":"Museum"} fails here for lack of databaseId. {"databaseId":7}
      // builds a spot whose other values are all null.
      return de.obnoza.obnoza.network.graphql.fragment.SpotData(
          databaseId = databaseId ?: missingField(reader, "databaseId"),
          description = description,
          link = link,
          name = name,
          uri = uri,
          fields = fields
        )
    }

    /**
     * Writes the six keys in RESPONSE_NAMES order, writing nulls as JSON nulls. The nested Fields
     * block is written last, with all of its lists and objects.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: de.obnoza.obnoza.network.graphql.fragment.SpotData,
    ) {
      writer.name("databaseId")
      IntAdapter.toJson(writer, customScalarAdapters, value.databaseId)

      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)

      writer.name("link")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.link)

      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("uri")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.uri)

      writer.name("fields")
      Fields.obj().nullable().toJson(writer, customScalarAdapters, value.fields)
    }
  }
}
