/*
 * Declares Spot_Fields_RelatedArticles as a union type whose only members are the Post and Page
 * object types.
 */
package de.obnoza.obnoza.network.graphql.type

import com.apollographql.apollo.api.UnionType

class Spot_Fields_RelatedArticles {
  companion object {
    val type: UnionType = UnionType(
          "Spot_Fields_RelatedArticles",
          de.obnoza.obnoza.network.graphql.type.Post.type,
          de.obnoza.obnoza.network.graphql.type.Page.type
        )
  }
}
