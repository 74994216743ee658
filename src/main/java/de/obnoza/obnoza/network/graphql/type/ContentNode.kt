/*
 * Declares the schema interface ContentNode, which extends Node and UniformResourceIdentifiable,
 * as one shared companion value.
 */
package de.obnoza.obnoza.network.graphql.type

import com.apollographql.apollo.api.InterfaceType

public class ContentNode {
  public companion object {
    public val type: InterfaceType = InterfaceType.Builder("ContentNode")
        .interfaces(listOf(
          Node.type,
          UniformResourceIdentifiable.type
        )).build()
  }
}
