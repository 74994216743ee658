/*
 * Declares the Tour_Fields object type, an AcfFieldGroup implementation, together with the
 * definition of the id argument that its spots field takes.
 */
package de.obnoza.obnoza.network.graphql.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

class Tour_Fields {
  companion object {
    val __spots_id = CompiledArgumentDefinition.Builder(
          name = "id"
        ).build()

    val type: ObjectType = ObjectType.Builder("Tour_Fields").interfaces(listOf(de.obnoza.obnoza.network.graphql.type.AcfFieldGroup.type)).build()
  }
}
