/*
 * Models a travel guide page as a title with groups, each a headline with typed elements; an
 * element carries optional fields such as video id, image, links, id, color and favorite flag.
 */
package de.obnoza.view.travelguide.model

data class TravelGuidePageItem(
    val title: String,
    val groups: List<TravelGuideItem>
) {
    data class TravelGuideItem(
        val headline: String,
        val elements: List<TravelGuideElement>
    ) {

        /**
         * Only type is required; title defaults to empty and the other fields to null or false, so
         * an element can be built with just the fields it has.
         */
        data class TravelGuideElement(
            val type: TravelGuideElementType,
            val title: String = "",
            val subTitle: String? = null,

            val youtubeId: String? = null,

            val imageUrl: String? = null,

            val affiliateLink: String? = null,
            val permanentlyClosed: Boolean = false,

            val url: String? = null,

            val id: Int? = null,
            val color: String? = null,
            val isFavorite: Boolean = false,
        ) {
            enum class TravelGuideElementType {
                POST, LINK, SPOTS, VIDEO, CONTENT, UNKNOWN;

                companion object {
                    /**
                     * Matching is exact and case-sensitive: "page" and "post" both give POST,
                     * while any other string, such as "Link", gives UNKNOWN rather than throwing.
                     */
                    fun fromString(value: String): TravelGuideElementType = when (value) {
                        "link" -> LINK
                        "page" -> POST
                        "post" -> POST
                        "spots" -> SPOTS
                        "video" -> VIDEO
                        "content" -> CONTENT
                        else -> UNKNOWN
                    }
                }
            }
        }
    }
}
