/*
 * Declares the schema interface DatabaseIdentifier, with no parent interfaces, for other types to
 * list.
 */
package de.obnoza.obnoza.network.graphql.type

import com.apollographql.apollo.api.InterfaceType

public class DatabaseIdentifier {
  public companion object {
    public val type: InterfaceType = InterfaceType.Builder("DatabaseIdentifier").build()
  }
}
