/*
 * Holds the parsed result of a GraphQL spot fragment as immutable nested data classes that
 * implement Apollo's Fragment.Data. SpotData carries identity and text, and Fields links to the
 * nested types for tickets, passes, categories, location, related content and opening hours.
 * Almost every property is nullable, so readers must expect missing values at every level. The
 * non-null ones are ids, type names, node wrappers and some flags.
 */
package de.obnoza.obnoza.network.graphql.fragment

import com.apollographql.apollo.api.Fragment

data class SpotData(
    val databaseId: Int,
    val description: String?,
    val link: String?,
    val name: String?,
    val uri: String?,
    val fields: Fields?
) : Fragment.Data {
    /**
     * Every list here is nullable and may also hold null elements, so callers need both a null
     * check and something like filterNotNull before using the items.
     */
    data class Fields(
        val additionalTickets: List<AdditionalTicket?>?,
        val image: Image?,
        val editorialAdvices: List<EditorialAdvice?>?,
        val address: String?,
        val affiliateLink: String?,
        val affiliateName: String?,
        val affiliatePrice: Double?,
        val allowedPasses: List<AllowedPass?>?,
        val categories: List<Category?>?,
        val city: String?,
        val coordinates: Coordinates?,
        val description: String?,
        val district: District?,
        val isPermanentlyClosed: Boolean?,
        val relatedArticles: List<RelatedArticle?>?,
        val openingHoursEntries: List<OpeningHoursEntry?>?,
        val state: String?,
        val zip: String?,
        val publicTransportation: List<PublicTransportation?>?
    )

    data class AdditionalTicket(
        val affiliateLink: String?,
        val affiliateName: String?,
        val affiliatePrice: Double?,
        val fieldGroupName: String?
    )

    data class Image(
        val sourceUrl: String?
    )

    data class EditorialAdvice(
        val author: Author?,
        val bodytext: String?
    )

    data class Author(
        val name: String?,
        val url: String?
    )

    /**
     * passId is deprecated in favour of databaseId, so new code should read databaseId, which is
     * non-null.
     */
    data class AllowedPass(
        val count: Int?,
        val databaseId: Int,
        val description: String?,
        val id: String,
        val isComment: Boolean,
        val isContentNode: Boolean,
        val isFrontPage: Boolean,
        val isPostsPage: Boolean,
        val isRestricted: Boolean?,
        val isTermNode: Boolean,
        val link: String?,
        val name: String?,
        @Deprecated(
            message = "Deprecated in favor of databaseId"
        )
        val passId: Int?,
        val slug: String?,
        val taxonomyName: String?,
        val termGroupId: Int?,
        val termTaxonomyId: Int?,
        val uri: String?
    )

    data class Category(
        val databaseId: Int,
        val name: String?,
        val fields: Fields1?
    )

    /**
     * Category colour and icon are plain strings as received, with no parsing or validation.
     */
    data class Fields1(
        val color: String?,
        val icon: String?
    )

    data class Coordinates(
        val city: String?,
        val country: String?,
        val countryShort: String?,
        val latitude: Double?,
        val longitude: Double?,
        val placeId: String?,
        val postCode: String?,
        val state: String?,
        val stateShort: String?,
        val streetAddress: String?,
        val streetName: String?,
        val streetNumber: String?
    )

    data class District(
        val databaseId: Int,
        val name: String?,
        val parent: Parent?
    )

    /**
     * node is non-null, so a present Parent always has a Node, though that node's name can still
     * be null.
     */
    data class Parent(
        val node: Node
    )

    data class Node(
        val name: String?
    )

    /**
     * onPost and onPage are the inline-fragment branches for the type named in __typename, so
     * check each for null rather than assuming one is set.
     */
    data class RelatedArticle(
        val __typename: String,
        val onPost: OnPost?,
        val onPage: OnPage?
    )

    data class OnPost(
        val id: String,
        val databaseId: Int,
        val title: String?,
        val link: String?,
        val featuredImage: FeaturedImage?,
        val date: String?
    )

    /**
     * FeaturedImage/Node1 and FeaturedImage1/Node2 have the same shape but are distinct types, so
     * code that handles both branches cannot share one parameter type.
     */
    data class FeaturedImage(
        val node: Node1
    )

    data class Node1(
        val sourceUrl: String?
    )

    data class OnPage(
        val databaseId: Int,
        val id: String,
        val title: String?,
        val link: String?,
        val featuredImage: FeaturedImage1?,
        val date: String?
    )

    data class FeaturedImage1(
        val node: Node2
    )

    data class Node2(
        val sourceUrl: String?
    )

    data class OpeningHoursEntry(
        val openingHours: List<OpeningHour?>?
    )

    /**
     * weekday is a list, so one entry can cover several days, and the two start/end pairs hold up
     * to two time ranges as unparsed strings.
     */
    data class OpeningHour(
        val weekday: List<String?>?,
        val startTime1: String?,
        val startTime2: String?,
        val endTime1: String?,
        val endTime2: String?
    )

    data class PublicTransportation(
        val lines: List<String?>?,
        val station: String?
    )
}
