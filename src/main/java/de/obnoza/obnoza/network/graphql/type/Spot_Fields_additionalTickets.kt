/*
 * Declares the Spot_Fields_additionalTickets object type, which implements the AcfFieldGroup
 * interface and nothing else.
 */
package de.obnoza.obnoza.network.graphql.type

import com.apollographql.apollo.api.ObjectType

class Spot_Fields_additionalTickets {
  companion object {
    val type: ObjectType = ObjectType.Builder("Spot_Fields_additionalTickets").interfaces(listOf(de.obnoza.obnoza.network.graphql.type.AcfFieldGroup.type)).build()
  }
}
