/*
 * Apollo InterfaceType "Node", with no parents; sixteen other descriptors here list it.
 */
package de.obnoza.obnoza.network.graphql.type

class Node {
  companion object {
    val type: com.apollographql.apollo.api.InterfaceType = com.apollographql.apollo.api.InterfaceType.Builder("Node").build()
  }
}
