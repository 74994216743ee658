/*
 * Declares the Spot_Fields object type as one implementation of the AcfFieldGroup interface.
 */
package de.obnoza.obnoza.network.graphql.type

import com.apollographql.apollo.api.ObjectType

class Spot_Fields {
  companion object {
    val type: ObjectType = ObjectType.Builder("Spot_Fields").interfaces(listOf(de.obnoza.obnoza.network.graphql.type.AcfFieldGroup.type)).build()
  }
}
