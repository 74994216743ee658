/*
 * Apollo descriptors for the "RootMutation" object type and for three mutation arguments, each of
 * which is named "input".
 */
package de.obnoza.obnoza.network.graphql.type

class RootMutation {
  companion object {
    /**
     * All three argument definitions are built identically from the name "input", so the only
     * difference between them is the property that holds each one.
     */
    val __login_input: com.apollographql.apollo.api.CompiledArgumentDefinition =
        com.apollographql.apollo.api.CompiledArgumentDefinition.Builder("input").build()

    val __refreshJwtAuthToken_input: com.apollographql.apollo.api.CompiledArgumentDefinition =
        com.apollographql.apollo.api.CompiledArgumentDefinition.Builder("input").build()

    val __tourPurchase_input: com.apollographql.apollo.api.CompiledArgumentDefinition =
        com.apollographql.apollo.api.CompiledArgumentDefinition.Builder("input").build()

    val type: com.apollographql.apollo.api.ObjectType = com.apollographql.apollo.api.ObjectType.Builder("RootMutation").build()
  }
}
