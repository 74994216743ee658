/*
 * Apollo InterfaceType "Previewable", with no parents; Page and Post list it.
 */
package de.obnoza.obnoza.network.graphql.type

class Previewable {
  companion object {
    val type: com.apollographql.apollo.api.InterfaceType = com.apollographql.apollo.api.InterfaceType.Builder("Previewable").build()
  }
}
