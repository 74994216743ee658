/*
 * Declares the Tour_bundleToTourConnection object type, which, like RootQueryToTourConnection,
 * implements both Connection and TourConnection.
 */
package de.obnoza.obnoza.network.graphql.type

import com.apollographql.apollo.api.ObjectType

class Tour_bundleToTourConnection {
  companion object {
    val type: ObjectType = ObjectType.Builder("Tour_bundleToTourConnection").interfaces(listOf(de.obnoza.obnoza.network.graphql.type.Connection.type,
        de.obnoza.obnoza.network.graphql.type.TourConnection.type)).build()
  }
}
