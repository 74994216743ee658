/*
 * Converts the JSON of a spot fragment into SpotDataMinimal model objects and writes those objects
 * back out as JSON. Each nested JSON object has its own adapter. SpotDataMinimal hands its fields
 * value to Fields, which passes work to Image, Category, Coordinates and District. Category uses
 * Fields1, and District descends through Parent to Node. Every fromJson collects values into local
 * vars while the reader matches keys against its RESPONSE_NAMES, then builds the model, and every
 * toJson writes the same keys in the same order. The adapters share no state: each object holds
 * only its name list.
 */
package de.obnoza.obnoza.network.graphql.fragment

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

/**
 * Groups the adapters as nested objects, so callers reach them by name with no instance to create,
 * for example SpotDataMinimalImpl_ResponseAdapter.SpotDataMinimal.
 */
object SpotDataMinimalImpl_ResponseAdapter {
    /**
     * Top-level adapter for the fragment. Its only required key is databaseId, while the four
     * strings and the nested fields object may be absent or null.
     */
    object SpotDataMinimal : Adapter<de.obnoza.obnoza.network.graphql.fragment.SpotDataMinimal> {
        /**
         * The positions in this list are what selectName returns, so index 0 is databaseId and 5
         * is fields. The when branches in fromJson depend on this order, and reordering the list
         * without the branches would store values in the wrong vars.
         */
        val RESPONSE_NAMES: List<String> = listOf(
            "databaseId",
            "description",
            "link",
            "name",
            "uri",
            "fields"
        )

        /**
         * Reads the keys of an object the caller has already opened, in whatever order they
         * arrive. A key seen twice overwrites the earlier value, and a key that never appears
         * leaves its var null.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): de.obnoza.obnoza.network.graphql.fragment.SpotDataMinimal {
            var databaseId: Int? = null
            var description: String? = null
            var link: String? = null
            var name: String? = null
            var uri: String? = null
            var fields: de.obnoza.obnoza.network.graphql.fragment.SpotDataMinimal.Fields? = null
            // The loop runs until selectName returns a value that no branch matches, which ends
            // the reading of this object.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> databaseId = IntAdapter.fromJson(reader, customScalarAdapters)
                    1 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> link = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    4 -> uri = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // obj() wraps Fields so the braces of the nested object are consumed around
                    // its fromJson, and nullable() returns null for a JSON null without calling
                    // Fields.
                    5 -> fields = Fields.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Assigns the var its non-null value. An object with no databaseId key fails here
            // through missingField instead of building a fragment.
            databaseId = databaseId ?: missingField(reader, "databaseId")
            // The model is built only after every key is read, so a nested adapter that fails
            // earlier leaves no partly built fragment.
            return de.obnoza.obnoza.network.graphql.fragment.SpotDataMinimal(
                databaseId = databaseId,
                description = description,
                link = link,
                name = name,
                uri = uri,
                fields = fields
            )
        }

        /**
         * Writes the six keys in RESPONSE_NAMES order inside an object the caller has already
         * begun, since this method never begins or ends one itself. Null properties are written as
         * explicit nulls rather than skipped.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: de.obnoza.obnoza.network.graphql.fragment.SpotDataMinimal) {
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
            // Uses the same adapter chain as fromJson, so the nested object, or its null, is
            // written in the shape fromJson expects.
            Fields.obj().nullable().toJson(writer, customScalarAdapters, value.fields)
        }
    }

    /**
     * Adapter for the nested fields object. None of its ten keys is required, so an empty object
     * {} yields a Fields with every property null.
     */
    object Fields : Adapter<de.obnoza.obnoza.network.graphql.fragment.SpotDataMinimal.Fields> {
        val RESPONSE_NAMES: List<String> = listOf(
            "image",
            "address",
            "categories",
            "city",
            "coordinates",
            "description",
            "district",
            "isPermanentlyClosed",
            "state",
            "zip"
        )

        /**
         * Reads into ten local vars. image, coordinates and district go to their own adapters,
         * each wrapped in obj().nullable(), so a null value leaves the var null.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): de.obnoza.obnoza.network.graphql.fragment.SpotDataMinimal.Fields {
            var image: de.obnoza.obnoza.network.graphql.fragment.SpotDataMinimal.Image? = null
            var address: String? = null
            var categories: List<de.obnoza.obnoza.network.graphql.fragment.SpotDataMinimal.Category?>? = null
            var city: String? = null
            var coordinates: de.obnoza.obnoza.network.graphql.fragment.SpotDataMinimal.Coordinates? = null
            var description: String? = null
            var district: de.obnoza.obnoza.network.graphql.fragment.SpotDataMinimal.District? = null
            var isPermanentlyClosed: Boolean? = null
            var state: String? = null
            var zip: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> image = Image.obj().nullable().fromJson(reader, customScalarAdapters)
                    1 -> address = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // The outer nullable() allows the whole list to be null, list() reads a JSON
                    // array, and the inner nullable() allows each element to be null. For example,
                    // [{...}, null] gives a two-element list whose second item is null, while null
                    // gives a null list.
                    2 -> categories = Category.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                    3 -> city = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    4 -> coordinates = Coordinates.obj().nullable().fromJson(reader, customScalarAdapters)
                    5 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    6 -> district = District.obj().nullable().fromJson(reader, customScalarAdapters)
                    // A missing or null isPermanentlyClosed stays null, so callers see three
                    // states rather than just true and false.
                    7 -> isPermanentlyClosed = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    8 -> state = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    9 -> zip = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // No missingField check is made here, since every property of Fields accepts null.
            return de.obnoza.obnoza.network.graphql.fragment.SpotDataMinimal.Fields(
                image = image,
                address = address,
                categories = categories,
                city = city,
                coordinates = coordinates,
                description = description,
                district = district,
                isPermanentlyClosed = isPermanentlyClosed,
                state = state,
                zip = zip
            )
        }

        /**
         * Writes all ten keys in RESPONSE_NAMES order, nulls included, inside an object opened by
         * the caller.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: de.obnoza.obnoza.network.graphql.fragment.SpotDataMinimal.Fields) {
            writer.name("image")
            Image.obj().nullable().toJson(writer, customScalarAdapters, value.image)
            writer.name("address")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.address)
            writer.name("categories")
            // Uses the same four-step chain that reads categories, so null elements inside the
            // list are written as nulls in their slots.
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
            writer.name("state")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.state)
            writer.name("zip")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.zip)
        }
    }

    /**
     * Adapter for the district object. databaseId is required, name is optional, and parent leads
     * on to Parent and then Node.
     */
    object District : Adapter<de.obnoza.obnoza.network.graphql.fragment.SpotDataMinimal.District> {
        val RESPONSE_NAMES: List<String> = listOf(
            "databaseId",
            "name",
            "parent"
        )

        /**
         * Uses the same key loop as the other adapters. Indices 0 to 2 match databaseId, name and
         * parent in RESPONSE_NAMES.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): de.obnoza.obnoza.network.graphql.fragment.SpotDataMinimal.District {
            var databaseId: Int? = null
            var name: String? = null
            var parent: de.obnoza.obnoza.network.graphql.fragment.SpotDataMinimal.Parent? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> databaseId = IntAdapter.fromJson(reader, customScalarAdapters)
                    1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // A null parent is allowed here, but a parent object that is present must
                    // carry node, which Parent enforces.
                    2 -> parent = Parent.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Without a databaseId key, the district read fails through missingField, and that
            // failure propagates up through Fields to the read of the whole fragment.
            databaseId = databaseId ?: missingField(reader, "databaseId")
            return de.obnoza.obnoza.network.graphql.fragment.SpotDataMinimal.District(
                databaseId = databaseId,
                name = name,
                parent = parent
            )
        }

        /**
         * Writes databaseId, name and parent in that order inside an object the caller has opened.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: de.obnoza.obnoza.network.graphql.fragment.SpotDataMinimal.District) {
            writer.name("databaseId")
            IntAdapter.toJson(writer, customScalarAdapters, value.databaseId)
            writer.name("name")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("parent")
            Parent.obj().nullable().toJson(writer, customScalarAdapters, value.parent)
        }
    }

    /**
     * Adapter for the parent wrapper, whose single node key is required.
     */
    object Parent : Adapter<de.obnoza.obnoza.network.graphql.fragment.SpotDataMinimal.Parent> {
        val RESPONSE_NAMES: List<String> = listOf(
            "node"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): de.obnoza.obnoza.network.graphql.fragment.SpotDataMinimal.Parent {
            var node: de.obnoza.obnoza.network.graphql.fragment.SpotDataMinimal.Node? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Unlike the other nested values, Node is not wrapped in nullable(), so node
                    // is not read as an optional value.
                    0 -> node = Node.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A parent object without node fails through missingField, so a built Parent always
            // holds a Node.
            node = node ?: missingField(reader, "node")
            return de.obnoza.obnoza.network.graphql.fragment.SpotDataMinimal.Parent(
                node = node
            )
        }

        /**
         * Writes node with no null branch, matching the non-null node property.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: de.obnoza.obnoza.network.graphql.fragment.SpotDataMinimal.Parent) {
            writer.name("node")
            Node.obj().toJson(writer, customScalarAdapters, value.node)
        }
    }

    /**
     * Adapter for the node under a district's parent. It carries only a name, which may be absent
     * or null.
     */
    object Node : Adapter<de.obnoza.obnoza.network.graphql.fragment.SpotDataMinimal.Node> {
        val RESPONSE_NAMES: List<String> = listOf(
            "name"
        )

        /**
         * Reads name, and stops at the first selectName result that no branch matches.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): de.obnoza.obnoza.network.graphql.fragment.SpotDataMinimal.Node {
            var name: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // With no required keys, an empty object still produces a Node whose name is null.
            return de.obnoza.obnoza.network.graphql.fragment.SpotDataMinimal.Node(
                name = name
            )
        }

        /**
         * Writes only name, as an explicit null when the property is null.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: de.obnoza.obnoza.network.graphql.fragment.SpotDataMinimal.Node) {
            writer.name("name")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
        }
    }

    /**
     * Adapter for the fields object inside each category. It is a separate type from Fields, with
     * only color and icon, both optional strings.
     */
    object Fields1 : Adapter<de.obnoza.obnoza.network.graphql.fragment.SpotDataMinimal.Fields1> {
        val RESPONSE_NAMES: List<String> = listOf(
            "color",
            "icon"
        )

        /**
         * Reads color and icon. Either one missing or null gives a null property, and an empty
         * object gives a Fields1 with both null.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): de.obnoza.obnoza.network.graphql.fragment.SpotDataMinimal.Fields1 {
            var color: String? = null
            var icon: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> color = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> icon = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return de.obnoza.obnoza.network.graphql.fragment.SpotDataMinimal.Fields1(
                color = color,
                icon = icon
            )
        }

        /**
         * Writes color then icon inside the caller's object, nulls included.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: de.obnoza.obnoza.network.graphql.fragment.SpotDataMinimal.Fields1) {
            writer.name("color")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.color)
            writer.name("icon")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.icon)
        }
    }

    /**
     * Adapter for one element of the categories list. databaseId is required, while name and the
     * nested Fields1 object may be absent or null.
     */
    object Category : Adapter<de.obnoza.obnoza.network.graphql.fragment.SpotDataMinimal.Category> {
        val RESPONSE_NAMES: List<String> = listOf(
            "databaseId",
            "name",
            "fields"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): de.obnoza.obnoza.network.graphql.fragment.SpotDataMinimal.Category {
            var databaseId: Int? = null
            var name: String? = null
            var fields: de.obnoza.obnoza.network.graphql.fragment.SpotDataMinimal.Fields1? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> databaseId = IntAdapter.fromJson(reader, customScalarAdapters)
                    1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // The category's fields key goes through Fields1 rather than Fields, because
                    // this object holds color and icon.
                    2 -> fields = Fields1.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A category object missing databaseId fails the whole list read through missingField.
            // Only a JSON null element becomes null, through the nullable() that wraps Category in
            // Fields.
            databaseId = databaseId ?: missingField(reader, "databaseId")
            return de.obnoza.obnoza.network.graphql.fragment.SpotDataMinimal.Category(
                databaseId = databaseId,
                name = name,
                fields = fields
            )
        }

        /**
         * Writes databaseId, name and fields in RESPONSE_NAMES order, with fields written through
         * the Fields1 adapter chain.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: de.obnoza.obnoza.network.graphql.fragment.SpotDataMinimal.Category) {
            writer.name("databaseId")
            IntAdapter.toJson(writer, customScalarAdapters, value.databaseId)
            writer.name("name")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("fields")
            Fields1.obj().nullable().toJson(writer, customScalarAdapters, value.fields)
        }
    }

    /**
     * Adapter for the coordinates object. latitude and longitude are nullable doubles, and the
     * other nine keys are nullable strings, all optional.
     */
    object Coordinates : Adapter<de.obnoza.obnoza.network.graphql.fragment.SpotDataMinimal.Coordinates> {
        val RESPONSE_NAMES: List<String> = listOf(
            "latitude",
            "longitude",
            "city",
            "country",
            "countryShort",
            "postCode",
            "state",
            "stateShort",
            "streetAddress",
            "streetName",
            "streetNumber"
        )

        /**
         * The eleven keys map to indices 0 to 10. For example, when selectName returns 5, the
         * value is stored in postCode.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): de.obnoza.obnoza.network.graphql.fragment.SpotDataMinimal.Coordinates {
            var latitude: Double? = null
            var longitude: Double? = null
            var city: String? = null
            var country: String? = null
            var countryShort: String? = null
            var postCode: String? = null
            var state: String? = null
            var stateShort: String? = null
            var streetAddress: String? = null
            var streetName: String? = null
            var streetNumber: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Latitude and longitude are read as doubles, and a null leaves them null, so
                    // a caller must check both before using them as a position.
                    0 -> latitude = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    1 -> longitude = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    2 -> city = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> country = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    4 -> countryShort = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    5 -> postCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    6 -> state = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    7 -> stateShort = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    8 -> streetAddress = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    9 -> streetName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    10 -> streetNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Builds Coordinates with no required field, so an empty object gives one with all
            // eleven properties null.
            return de.obnoza.obnoza.network.graphql.fragment.SpotDataMinimal.Coordinates(
                latitude = latitude,
                longitude = longitude,
                city = city,
                country = country,
                countryShort = countryShort,
                postCode = postCode,
                state = state,
                stateShort = stateShort,
                streetAddress = streetAddress,
                streetName = streetName,
                streetNumber = streetNumber
            )
        }

        /**
         * Writes all eleven keys in RESPONSE_NAMES order, with nulls written explicitly, inside an
         * object the caller has opened.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: de.obnoza.obnoza.network.graphql.fragment.SpotDataMinimal.Coordinates) {
            writer.name("latitude")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.latitude)
            writer.name("longitude")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.longitude)
            writer.name("city")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.city)
            writer.name("country")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.country)
            writer.name("countryShort")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.countryShort)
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
     * Adapter for the image object, which holds a single optional sourceUrl string.
     */
    object Image : Adapter<de.obnoza.obnoza.network.graphql.fragment.SpotDataMinimal.Image> {
        val RESPONSE_NAMES: List<String> = listOf(
            "sourceUrl"
        )

        /**
         * An image object with no sourceUrl, or a null one, still yields an Image whose sourceUrl
         * is null. Only a null image value itself yields no Image.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): de.obnoza.obnoza.network.graphql.fragment.SpotDataMinimal.Image {
            var sourceUrl: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> sourceUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return de.obnoza.obnoza.network.graphql.fragment.SpotDataMinimal.Image(
                sourceUrl = sourceUrl
            )
        }

        /**
         * Writes sourceUrl, or an explicit null, inside the object the caller opened.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: de.obnoza.obnoza.network.graphql.fragment.SpotDataMinimal.Image) {
            writer.name("sourceUrl")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.sourceUrl)
        }
    }
}
