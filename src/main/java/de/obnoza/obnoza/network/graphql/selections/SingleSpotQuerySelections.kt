/*
 * Describes a query for one spot by database id. Its fields come from the full spot fragment,
 * whose root selections are read directly from SpotDataSelections.__root.
 */
package de.obnoza.obnoza.network.graphql.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import de.obnoza.obnoza.network.graphql.fragment.selections.SpotDataSelections
import de.obnoza.obnoza.network.graphql.type.GraphQLString
import de.obnoza.obnoza.network.graphql.type.RootQuery
import de.obnoza.obnoza.network.graphql.type.Spot

public object SingleSpotQuerySelections {
  /**
   * The non-null __typename lets the response be checked against the fragment's "Spot" type
   * condition, the only listed possible type.
   */
  private val __spot: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Spot",
      possibleTypes = listOf("Spot")
    ).selections(SpotDataSelections.__root).build()
  )

  /**
   * idType is pinned to DATABASE_ID, so the id variable is read as a database id; a null spot is
   * accepted by this field type.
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
