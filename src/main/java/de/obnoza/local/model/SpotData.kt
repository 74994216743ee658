package de.obnoza.local.model

/**
 * Only uid is required. permanentlyClosed and isFavorite default to false but are nullable, so
 * callers must still handle null.
 */
data class SpotData (
    val uid: Int,

    val name: String? = null,
    val slug: String? = null,
    val taxonomy: String? = null,
    val district: Int? = null,
    val externalWebsite: String? = null,
    val address: String? = null,
    val city: String? = null,
    val zip: String? = null,
    val state: String? = null,
    val image: ImageData? = null,
    val passAvailable: Boolean? = null,
    val showInPassadvisor: Boolean? = null,
    val priceAdult: String? = null,
    val priceChild: String? = null,
    val descriptionPlainText: String? = null,
    val coordinates: CoordinatesData? = null,
    val categories: List<Int>? = null,
    val openingHoursEntries: List<OpeningHoursEntryData>? = null,
    val publicTransportation: List<PublicTransportationData>? = null,
    val categoriesIncludingParents: List<Int>? = null,
    val districtIncludingParent: List<Int>? = null,
    val mainArticle: String? = null,
    val editorAdvice: List<EditorAdviceData>? = null,
    val affiliateLink: String? = null,
    val relatedArticles: List<Int>? = null,
    val permanentlyClosed: Boolean? = false,

    val isFavorite: Boolean? = false
) {
    enum class SpotType(val type: String) {
        DEFAULT("spots"),
        TOUR("tour"),
        CUSTOM("user_spot")
    }

    /**
     * Kept out of the constructor, so equals, hashCode and copy() ignore these; a copy resets them
     * to their defaults.
     */
    var districtName: String? = null
    var icon: String? = null
    var categoryName: String = ""
    var categoryColor: String = ""
    var spotType: SpotType = SpotType.DEFAULT
}
