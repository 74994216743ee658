/*
 * Declares the schema object type ACF_GoogleMap, which implements no interfaces, as one shared
 * companion value.
 */
package de.obnoza.obnoza.network.graphql.type

import com.apollographql.apollo.api.ObjectType

public class ACF_GoogleMap {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("ACF_GoogleMap").build()
  }
}
