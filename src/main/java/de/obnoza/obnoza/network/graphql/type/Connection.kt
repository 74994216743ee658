/*
 * Declares the schema interface Connection, with no parent interfaces, as one shared companion
 * value.
 */
package de.obnoza.obnoza.network.graphql.type

import com.apollographql.apollo.api.InterfaceType

public class Connection {
  public companion object {
    public val type: InterfaceType = InterfaceType.Builder("Connection").build()
  }
}
