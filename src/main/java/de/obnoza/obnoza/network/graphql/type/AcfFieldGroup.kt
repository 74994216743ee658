/*
 * Declares the schema interface AcfFieldGroup, with no parent interfaces, as one shared companion
 * value.
 */
package de.obnoza.obnoza.network.graphql.type

import com.apollographql.apollo.api.InterfaceType

public class AcfFieldGroup {
  public companion object {
    public val type: InterfaceType = InterfaceType.Builder("AcfFieldGroup").build()
  }
}
