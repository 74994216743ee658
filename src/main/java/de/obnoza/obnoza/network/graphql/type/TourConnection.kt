/*
 * Declares the TourConnection interface type as an extension of the Connection interface.
 */
package de.obnoza.obnoza.network.graphql.type

import com.apollographql.apollo.api.InterfaceType

class TourConnection {
  companion object {
    val type: InterfaceType = InterfaceType.Builder("TourConnection").interfaces(listOf(de.obnoza.obnoza.network.graphql.type.Connection.type)).build()
  }
}
