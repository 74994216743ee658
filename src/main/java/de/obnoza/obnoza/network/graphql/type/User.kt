/*
 * Declares the User object type with four interfaces, Commenter, DatabaseIdentifier, Node and
 * UniformResourceIdentifiable, the last of which itself extends Node.
 */
package de.obnoza.obnoza.network.graphql.type

import com.apollographql.apollo.api.ObjectType

class User {
  companion object {
    val type: ObjectType = ObjectType.Builder("User").interfaces(listOf(de.obnoza.obnoza.network.graphql.type.Commenter.type,
        de.obnoza.obnoza.network.graphql.type.DatabaseIdentifier.type,
        de.obnoza.obnoza.network.graphql.type.Node.type,
        de.obnoza.obnoza.network.graphql.type.UniformResourceIdentifiable.type)).build()
  }
}
