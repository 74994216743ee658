/*
 * Declares the schema object type DistrictToParentDistrictConnectionEdge, which implements three
 * interfaces: DistrictConnectionEdge, Edge and OneToOneConnection.
 */
package de.obnoza.obnoza.network.graphql.type

import com.apollographql.apollo.api.ObjectType

public class DistrictToParentDistrictConnectionEdge {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("DistrictToParentDistrictConnectionEdge")
        .interfaces(listOf(
          DistrictConnectionEdge.type,
          Edge.type,
          OneToOneConnection.type
        )).build()
  }
}
