/*
 * Declares the Spot_Fields_openingHoursEntries object type, which implements AcfFieldGroup, the
 * interface shared by the other field group types.
 */
package de.obnoza.obnoza.network.graphql.type

import com.apollographql.apollo.api.ObjectType

class Spot_Fields_openingHoursEntries {
  companion object {
    val type: ObjectType = ObjectType.Builder("Spot_Fields_openingHoursEntries").interfaces(listOf(de.obnoza.obnoza.network.graphql.type.AcfFieldGroup.type)).build()
  }
}
