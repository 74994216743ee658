/*
 * Converts SingleSpotQuery's JSON answer to its Data and Spot objects and back. Data handles the
 * top-level spot key. Spot reads __typename, then rewinds so that the SpotData fragment adapter
 * reads the same object in full. When writing, Spot emits __typename and then the fragment's
 * fields into one object.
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

import de.obnoza.obnoza.network.graphql.SingleSpotQuery
import de.obnoza.obnoza.network.graphql.fragment.SpotData
import de.obnoza.obnoza.network.graphql.fragment.SpotDataImpl_ResponseAdapter

object SingleSpotQuery_ResponseAdapter {
  object Data : Adapter<SingleSpotQuery.Data> {
    /**
     * selectName returns a name's index in this list, so the when branches below follow this
     * order.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "spot"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SingleSpotQuery.Data {
      // A missing spot key leaves this null, which Data accepts; a JSON null gives null as well,
      // through nullable().
      var _spot: SingleSpotQuery.Spot? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the spot object so that Spot.fromJson can rewind and read it a
          // second time.
          0 -> _spot = Spot.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return SingleSpotQuery.Data(
        spot = _spot
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SingleSpotQuery.Data
    ) {
      writer.name("spot")
      Spot.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.spot)
    }
  }

  object Spot : Adapter<SingleSpotQuery.Spot> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    /**
     * Reads the same object twice: first for __typename, then, after the rewind, through the
     * SpotData fragment adapter.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SingleSpotQuery.Spot {
      // Required: if no __typename key is seen, missingField below throws rather than building a
      // Spot.
      var _typename: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Read the same object again for the fragment's fields
      reader.rewind()
      val spotData: SpotData =
        SpotDataImpl_ResponseAdapter.SpotData.fromJson(reader, customScalarAdapters)
      return SingleSpotQuery.Spot(
        __typename = _typename ?: missingField(reader, "__typename"),
        spotData = spotData
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SingleSpotQuery.Spot
    ) {
      // Spot.toJson calls no beginObject; the obj wrapper used in Data opens and closes the object
      // around __typename and the fragment's fields.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      SpotDataImpl_ResponseAdapter.SpotData.toJson(writer, customScalarAdapters,
          value.spotData)
    }
  }
}
