/*
 * Declares the Spot_Fields_openingHoursEntries_openingHours object type, which, like the entries
 * type, implements only AcfFieldGroup.
 */
package de.obnoza.obnoza.network.graphql.type

import com.apollographql.apollo.api.ObjectType

class Spot_Fields_openingHoursEntries_openingHours {
  companion object {
    val type: ObjectType = ObjectType.Builder("Spot_Fields_openingHoursEntries_openingHours").interfaces(listOf(de.obnoza.obnoza.network.graphql.type.AcfFieldGroup.type)).build()
  }
}
