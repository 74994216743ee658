/*
 * Declares the RootQueryToTourConnection object type as implementing both the Connection and
 * TourConnection interfaces.
 */
package de.obnoza.obnoza.network.graphql.type

import com.apollographql.apollo.api.ObjectType

class RootQueryToTourConnection {
  companion object {
    val type: ObjectType = ObjectType.Builder("RootQueryToTourConnection").interfaces(listOf(de.obnoza.obnoza.network.graphql.type.Connection.type,
        de.obnoza.obnoza.network.graphql.type.TourConnection.type)).build()
  }
}
