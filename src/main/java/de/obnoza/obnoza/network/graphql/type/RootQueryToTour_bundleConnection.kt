/*
 * Declares the RootQueryToTour_bundleConnection object type, which implements only Connection,
 * unlike the two tour connection types.
 */
package de.obnoza.obnoza.network.graphql.type

import com.apollographql.apollo.api.ObjectType

class RootQueryToTour_bundleConnection {
  companion object {
    val type: ObjectType = ObjectType.Builder("RootQueryToTour_bundleConnection").interfaces(listOf(de.obnoza.obnoza.network.graphql.type.Connection.type)).build()
  }
}
