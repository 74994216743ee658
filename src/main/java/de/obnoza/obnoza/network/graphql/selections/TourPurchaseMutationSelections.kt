/*
 * Describes the selection tree of a mutation that submits a tour purchase. Two operation variables
 * and one fixed store value go into the input object. Only the payload's success flag and message
 * are read back.
 */
package de.obnoza.obnoza.network.graphql.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable

import de.obnoza.obnoza.network.graphql.type.GraphQLBoolean
import de.obnoza.obnoza.network.graphql.type.GraphQLString
import de.obnoza.obnoza.network.graphql.type.RootMutation
import de.obnoza.obnoza.network.graphql.type.TourPurchasePayload

object TourPurchaseMutationSelections {
  /**
   * Both result fields are nullable, so a response missing either one still parses.
   */
  private val __tourPurchase = listOf(
    CompiledField.Builder(
      name = "success",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "message",
      type = GraphQLString.type
    ).build()
  )

  /**
   * The input map keys must match the input type's field names. id and receipt are filled from the
   * productId and purchaseToken variables at execution, while store is always the literal ANDROID.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "tourPurchase",
      type = TourPurchasePayload.type
    )
    .arguments(listOf(
      CompiledArgument.Builder(RootMutation.__tourPurchase_input)
        .value(mapOf<String, Any?>(
          "id" to CompiledVariable("productId"),
          "receipt" to CompiledVariable("purchaseToken"),
          "store" to "ANDROID"
        ))
        .build()
    ))
    .selections(__tourPurchase)
    .build()
  )
}
