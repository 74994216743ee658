/*
 * Describes one GraphQL mutation that submits a store purchase. The two constructor values become
 * the $productId and $purchaseToken variables, and the reply is read into Data, which holds an
 * optional TourPurchase with success and message. The companion constants supply identity through
 * id, document and name. TourPurchaseMutation_VariablesAdapter writes the variables in
 * serializeVariables, and adapter and rootField supply the response parser and the selection tree
 * rooted at RootMutation.
 */
package de.obnoza.obnoza.network.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import de.obnoza.obnoza.network.graphql.adapter.TourPurchaseMutation_ResponseAdapter
import de.obnoza.obnoza.network.graphql.adapter.TourPurchaseMutation_VariablesAdapter
import de.obnoza.obnoza.network.graphql.selections.TourPurchaseMutationSelections
import de.obnoza.obnoza.network.graphql.type.RootMutation

data class TourPurchaseMutation(
  val productId: String,
  val purchaseToken: String
) : Mutation<TourPurchaseMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ): Unit = TourPurchaseMutation_VariablesAdapter.serializeVariables(writer, this,
      customScalarAdapters, withDefaultValues)

  override fun adapter(): Adapter<Data> = TourPurchaseMutation_ResponseAdapter.Data.obj()

  /**
   * The root field is named "data" and takes its selections from TourPurchaseMutationSelections,
   * which list the fields read from the reply.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = RootMutation.type
  )
    .selections(TourPurchaseMutationSelections.__root)
    .build()

  /**
   * The root object for mutations
   */
  public data class Data(
    public val tourPurchase: TourPurchase?
  ) : Mutation.Data

  /**
   * Both fields are nullable, so a reply without success yields null rather than false.
   */
  public data class TourPurchase(
    public val success: Boolean?,
    public val message: String?
  )

  public companion object {
    public const val OPERATION_ID: String =
        "e31df351c2328f07339652586b13a39dd1d3142bb18a90d65fa59e6a0acf0f56"

    /**
     * The dollar signs are escaped so Kotlin does not interpolate them. The store is fixed to
     * ANDROID in the text, so only the id and receipt change from call to call.
     */
    public val OPERATION_DOCUMENT: String
      get(): String =
          "mutation TourPurchase(\$productId: String!, \$purchaseToken: String!) { tourPurchase(input: { id: \$productId receipt: \$purchaseToken store: ANDROID } ) { success message } }"


    public const val OPERATION_NAME: String = "TourPurchase"
  }
}
