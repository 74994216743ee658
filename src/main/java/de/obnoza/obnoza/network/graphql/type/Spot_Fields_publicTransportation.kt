/*
 * Declares the Spot_Fields_publicTransportation object type, one more AcfFieldGroup implementation
 * with no other interfaces.
 */
package de.obnoza.obnoza.network.graphql.type

import com.apollographql.apollo.api.ObjectType

class Spot_Fields_publicTransportation {
  companion object {
    val type: ObjectType = ObjectType.Builder("Spot_Fields_publicTransportation").interfaces(listOf(de.obnoza.obnoza.network.graphql.type.AcfFieldGroup.type)).build()
  }
}
