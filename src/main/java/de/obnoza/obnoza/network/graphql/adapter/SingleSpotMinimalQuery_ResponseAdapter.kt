/*
 * Converts the SingleSpotMinimalQuery response between JSON and model objects. Data reads an
 * optional spot. Spot reads only __typename itself and hands the same JSON object to the
 * SpotDataMinimal fragment adapter, storing the fragment result alongside the type name. Writing
 * mirrors this: Spot writes __typename, and the fragment adapter adds its own keys into the same
 * object.
 */
package de.obnoza.obnoza.network.graphql.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

import de.obnoza.obnoza.network.graphql.SingleSpotMinimalQuery
import de.obnoza.obnoza.network.graphql.fragment.SpotDataMinimal
import de.obnoza.obnoza.network.graphql.fragment.SpotDataMinimalImpl_ResponseAdapter

object SingleSpotMinimalQuery_ResponseAdapter {
  object Data : Adapter<SingleSpotMinimalQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "spot"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SingleSpotMinimalQuery.Data {
      var _spot: SingleSpotMinimalQuery.Spot? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the spot object, and Spot.fromJson relies on this buffering when it
          // calls reader.rewind() to read the object a second time.
          0 -> _spot = Spot.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return SingleSpotMinimalQuery.Data(
        spot = _spot
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SingleSpotMinimalQuery.Data
    ) {
      writer.name("spot")
      Spot.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.spot)
    }
  }

  object Spot : Adapter<SingleSpotMinimalQuery.Spot> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    /**
     * The first pass picks out only __typename; after the rewind, the fragment adapter reads the
     * whole object again from the start. The missingField check runs after both passes, so a
     * missing type name aborts only once the fragment has been parsed.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SingleSpotMinimalQuery.Spot {
      var _typename: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Read the same object again for the fragment's fields
      reader.rewind()
      val spotDataMinimal: SpotDataMinimal =
        SpotDataMinimalImpl_ResponseAdapter.SpotDataMinimal.fromJson(reader, customScalarAdapters)
      return SingleSpotMinimalQuery.Spot(
        __typename = _typename ?: missingField(reader, "__typename"),
        spotDataMinimal = spotDataMinimal
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SingleSpotMinimalQuery.Spot
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // No name is written before this call; the fragment adapter writes its own keys directly
      // into the open spot object.
      SpotDataMinimalImpl_ResponseAdapter.SpotDataMinimal.toJson(writer, customScalarAdapters,
          value.spotDataMinimal)
    }
  }
}
