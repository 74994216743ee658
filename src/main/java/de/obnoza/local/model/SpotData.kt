/*
 * Describes one spot as a row of the Room table "spots", keyed by uid, which is stored in the
 * "code" column. The constructor properties make up the row. The body vars hold extra display
 * state and a SpotType.
 */
package de.obnoza.local.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "spots")
data class SpotData (
    @PrimaryKey
    @ColumnInfo(name = "code")
    val uid: Int,

    @ColumnInfo(name = "title")
    val name: String? = null,
    val slug: String? = null,
    val taxonomy: String? = null,
    val district: Int? = null,
    @ColumnInfo(name = "external_website")
    val externalWebsite: String? = null,
    val address: String? = null,
    val city: String? = null,
    val zip: String? = null,
    val state: String? = null,
    val image: ImageData? = null,
    @ColumnInfo(name = "pass_available")
    val passAvailable: Boolean? = null,
    @ColumnInfo(name = "show_in_passadvisor")
    val showInPassadvisor: Boolean? = null,
    @ColumnInfo(name = "price_adult")
    val priceAdult: String? = null,
    @ColumnInfo(name = "price_child")
    val priceChild: String? = null,
    val descriptionPlainText: String? = null,
    val coordinates: CoordinatesData? = null,
    val categories: List<Int>? = null,
    @ColumnInfo(name = "opening_hours_entries")
    val openingHoursEntries: List<OpeningHoursEntryData>? = null,
    @ColumnInfo(name = "public_transportation")
    val publicTransportation: List<PublicTransportationData>? = null,
    @ColumnInfo(name = "categories_including_parents")
    val categoriesIncludingParents: List<Int>? = null,
    @ColumnInfo(name = "district_including_parent")
    val districtIncludingParent: List<Int>? = null,
    @ColumnInfo(name = "main_article")
    val mainArticle: String? = null,
    @ColumnInfo(name = "editorial_advices")
    val editorAdvice: List<EditorAdviceData>? = null,
    @ColumnInfo(name = "affiliate_link")
    val affiliateLink: String? = null,
    @ColumnInfo(name = "related_articles")
    val relatedArticles: List<Int>? = null,
    val permanentlyClosed: Boolean? = false,

    @ColumnInfo(name = "favorite")
    val isFavorite: Boolean? = false
) {
    // Each constant carries a string in type. DEFAULT's string equals this entity's table name.
    enum class SpotType(val type: String) {
        DEFAULT("spots"),
        TOUR("tour"),
        CUSTOM("user_spot")
    }

    // These vars sit outside the primary constructor, so the data class equals, hashCode, toString
    // and copy ignore them. A copied SpotData starts them at their defaults again, for example
    // spotType back to DEFAULT.
    var districtName: String? = null
    var icon: String? = null
    var categoryName: String = ""
    var categoryColor: String = ""
    var spotType: SpotType = SpotType.DEFAULT
}
