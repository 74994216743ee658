/*
 * Holds the typed result of a GraphQL spot fragment as immutable data classes, marked as fragment
 * data through Apollo's Fragment.Data. The top-level record carries an optional Fields object,
 * which nests image, category, coordinate and district records. Nearly every value is nullable, so
 * readers must null-check each level.
 */
package de.obnoza.obnoza.network.graphql.fragment

import com.apollographql.apollo.api.Fragment

data class SpotDataMinimal(
    val databaseId: Int,
    val description: String?,
    val link: String?,
    val name: String?,
    val uri: String?,
    val fields: Fields?
) : Fragment.Data {
    data class Category(
        val databaseId: Int,
        val name: String?,
        val fields: Fields1?
    )

    data class Fields1(
        val color: String?,
        val icon: String?
    )

    data class Coordinates(
        val latitude: Double?,
        val longitude: Double?,
        val city: String?,
        val country: String?,
        val countryShort: String?,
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

    data class Image(
        val sourceUrl: String?
    )

    data class Node(
        val name: String?
    )

    /**
     * The parent is optional on District, but once present its node must not be null.
     */
    data class Parent(
        val node: Node
    )

    /**
     * The categories value can be null itself or contain null entries, so both must be handled.
     */
    data class Fields(
        val image: Image?,
        val address: String?,
        val categories: List<Category?>?,
        val city: String?,
        val coordinates: Coordinates?,
        val description: String?,
        val district: District?,
        val isPermanentlyClosed: Boolean?,
        val state: String?,
        val zip: String?
    )
}
