/*
 * Converts the JSON response of TourPurchaseMutation to and from its Kotlin data classes. The Data
 * adapter handles the top-level tourPurchase field and passes that object to the nested
 * TourPurchase adapter, which reads success and message. Each fromJson keeps reading while
 * selectName returns an index from RESPONSE_NAMES and stops at any other result. Fields that never
 * appear stay null.
 */
package de.obnoza.obnoza.network.graphql.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import de.obnoza.obnoza.network.graphql.TourPurchaseMutation

object TourPurchaseMutation_ResponseAdapter {
    object Data : Adapter<TourPurchaseMutation.Data> {
        /**
         * The position of each name in this list is the case number that fromJson matches, so this
         * list and the when branches must stay in the same order.
         */
        val RESPONSE_NAMES: List<String> = listOf("tourPurchase")

        override fun fromJson(reader: JsonReader,
                customScalarAdapters: CustomScalarAdapters): TourPurchaseMutation.Data {
          var _tourPurchase: TourPurchaseMutation.TourPurchase? = null

          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              // The obj() wrapper reads the nested JSON object, and nullable() turns a JSON null
              // into a null tourPurchase instead of passing it to TourPurchase.fromJson.
              0 -> _tourPurchase = TourPurchase.obj().nullable().fromJson(reader, customScalarAdapters)
              else -> break
            }
          }

          return TourPurchaseMutation.Data(
            tourPurchase = _tourPurchase
          )
        }

        override fun toJson(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          value: TourPurchaseMutation.Data
        ) {
          writer.name("tourPurchase")
          // Uses the same obj().nullable() wrapping as fromJson, so a null tourPurchase is written
          // as JSON null.
          TourPurchase.obj().nullable().toJson(writer, customScalarAdapters, value.tourPurchase)
        }
    }

    object TourPurchase : Adapter<TourPurchaseMutation.TourPurchase> {
        /**
         * Here success is index 0 and message is index 1 in the when below, so reordering only
         * this list would swap the two values.
         */
        val RESPONSE_NAMES: List<String> = listOf("success", "message")

        override fun fromJson(reader: JsonReader,
                customScalarAdapters: CustomScalarAdapters): TourPurchaseMutation.TourPurchase {
          var _success: Boolean? = null
          var _message: String? = null

          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> _success = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
              1 -> _message = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }

          // Both fields may be null, for example in a response that carries only message.
          return TourPurchaseMutation.TourPurchase(
            success = _success,
            message = _message
          )
        }

        override fun toJson(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          value: TourPurchaseMutation.TourPurchase
        ) {
          writer.name("success")
          NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.success)

          writer.name("message")
          NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)
        }
    }
}
