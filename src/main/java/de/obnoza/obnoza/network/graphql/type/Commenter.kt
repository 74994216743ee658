/*
 * Declares the schema interface Commenter, which itself extends the DatabaseIdentifier and Node
 * interfaces.
 */
package de.obnoza.obnoza.network.graphql.type

import com.apollographql.apollo.api.InterfaceType

public class Commenter {
  public companion object {
    public val type: InterfaceType = InterfaceType.Builder("Commenter")
        .interfaces(listOf(
          DatabaseIdentifier.type,
          Node.type
        )).build()
  }
}
