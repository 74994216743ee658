/*
 * Declares the TourPurchasePayload object type, which implements no interfaces.
 */
package de.obnoza.obnoza.network.graphql.type

import com.apollographql.apollo.api.ObjectType

class TourPurchasePayload {
  companion object {
    val type: ObjectType = ObjectType.Builder("TourPurchasePayload").build()
  }
}
