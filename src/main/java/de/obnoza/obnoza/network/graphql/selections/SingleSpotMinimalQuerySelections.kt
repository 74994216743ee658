/*
 * Describes a query for one spot by database id. Its fields come from the minimal spot fragment's
 * root selections, read through that fragment's get__root() accessor.
 */
package de.obnoza.obnoza.network.graphql.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import de.obnoza.obnoza.network.graphql.fragment.selections.SpotDataMinimalSelections
import de.obnoza.obnoza.network.graphql.type.GraphQLString
import de.obnoza.obnoza.network.graphql.type.RootQuery
import de.obnoza.obnoza.network.graphql.type.Spot

public object SingleSpotMinimalQuerySelections {
  /**
   * __typename is selected beside the fragment so the returned type can be matched against the
   * "Spot" type condition; the fragment's fields apply only when it equals "Spot".
   */
  private val __spot: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Spot",
      possibleTypes = listOf("Spot")
    ).selections(SpotDataMinimalSelections.get__root()).build()
  )

  /**
   * The spot is looked up by the id variable with idType fixed to DATABASE_ID, and the spot field
   * itself may be null.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "spot",
      type = Spot.type
    ).arguments(listOf(
        CompiledArgument.Builder(RootQuery.__spot_id).value(CompiledVariable("id")).build(),
        CompiledArgument.Builder(RootQuery.__spot_idType).value("DATABASE_ID").build()
    )).selections(__spot).build()
  )
}
