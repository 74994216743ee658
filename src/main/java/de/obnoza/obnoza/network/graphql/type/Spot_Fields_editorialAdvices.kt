/*
 * Declares the Spot_Fields_editorialAdvices object type, with AcfFieldGroup as its single
 * implemented interface.
 */
package de.obnoza.obnoza.network.graphql.type

import com.apollographql.apollo.api.ObjectType

class Spot_Fields_editorialAdvices {
  companion object {
    val type: ObjectType = ObjectType.Builder("Spot_Fields_editorialAdvices").interfaces(listOf(de.obnoza.obnoza.network.graphql.type.AcfFieldGroup.type)).build()
  }
}
