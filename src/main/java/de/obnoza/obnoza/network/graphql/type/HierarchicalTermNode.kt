/*
 * Apollo InterfaceType for the GraphQL interface "HierarchicalTermNode", which names five parent
 * interfaces, TermNode and HierarchicalNode among them.
 */
package de.obnoza.obnoza.network.graphql.type

class HierarchicalTermNode {
  companion object {
    val type: com.apollographql.apollo.api.InterfaceType = com.apollographql.apollo.api.InterfaceType.Builder("HierarchicalTermNode").interfaces(listOf(DatabaseIdentifier.type,
        HierarchicalNode.type,
        Node.type,
        TermNode.type,
        UniformResourceIdentifiable.type)).build()
  }
}
