/*
 * Declares the Tour_Fields_spots object type, which implements the AcfFieldGroup interface only.
 */
package de.obnoza.obnoza.network.graphql.type

import com.apollographql.apollo.api.ObjectType

class Tour_Fields_spots {
  companion object {
    val type: ObjectType = ObjectType.Builder("Tour_Fields_spots").interfaces(listOf(de.obnoza.obnoza.network.graphql.type.AcfFieldGroup.type)).build()
  }
}
