/*
 * Describes the RootQuery object type, which implements no interfaces, and the arguments its
 * fields accept.
 */
package de.obnoza.obnoza.network.graphql.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

class RootQuery {
  companion object {
    /**
     * Each of the spot, tour and tourBundle fields gets an id and an idType definition, and only
     * the argument name is set on each.
     */
    val __spot_id = CompiledArgumentDefinition.Builder(
          name = "id"
        ).build()

    val __spot_idType = CompiledArgumentDefinition.Builder(
          name = "idType"
        ).build()

    val __tour_id = CompiledArgumentDefinition.Builder(
          name = "id"
        ).build()

    val __tour_idType = CompiledArgumentDefinition.Builder(
          name = "idType"
        ).build()

    val __tourBundle_id = CompiledArgumentDefinition.Builder(
          name = "id"
        ).build()

    val __tourBundle_idType = CompiledArgumentDefinition.Builder(
          name = "idType"
        ).build()

    val type: ObjectType = ObjectType.Builder("RootQuery").build()
  }
}
