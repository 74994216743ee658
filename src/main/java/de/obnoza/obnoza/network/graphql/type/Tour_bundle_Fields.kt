/*
 * Declares the Tour_bundle_Fields object type as an implementation of the AcfFieldGroup interface.
 */
package de.obnoza.obnoza.network.graphql.type

import com.apollographql.apollo.api.ObjectType

class Tour_bundle_Fields {
  companion object {
    val type: ObjectType = ObjectType.Builder("Tour_bundle_Fields").interfaces(listOf(de.obnoza.obnoza.network.graphql.type.AcfFieldGroup.type)).build()
  }
}
