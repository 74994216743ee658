/*
 * Declares the schema object type Category_Fields, whose only listed interface is AcfFieldGroup.
 */
package de.obnoza.obnoza.network.graphql.type

import com.apollographql.apollo.api.ObjectType

public class Category_Fields {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("Category_Fields")
        .interfaces(listOf(
          AcfFieldGroup.type
        )).build()
  }
}
