/*
 * Declares the TermNode interface type, which itself extends Node and UniformResourceIdentifiable,
 * so its implementers such as Spot also list those two.
 */
package de.obnoza.obnoza.network.graphql.type

import com.apollographql.apollo.api.InterfaceType

class TermNode {
  companion object {
    val type: InterfaceType = InterfaceType.Builder("TermNode").interfaces(listOf(de.obnoza.obnoza.network.graphql.type.Node.type,
        de.obnoza.obnoza.network.graphql.type.UniformResourceIdentifiable.type)).build()
  }
}
