/*
 * Declares the UniformResourceIdentifiable interface type, which extends the Node interface.
 */
package de.obnoza.obnoza.network.graphql.type

import com.apollographql.apollo.api.InterfaceType

class UniformResourceIdentifiable {
  companion object {
    val type: InterfaceType = InterfaceType.Builder("UniformResourceIdentifiable").interfaces(listOf(de.obnoza.obnoza.network.graphql.type.Node.type)).build()
  }
}
