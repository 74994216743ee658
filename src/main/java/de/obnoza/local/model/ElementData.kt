/*
 * Carries one content element in a single flat shape; every field is nullable and defaults to
 * null, so any subset may be set.
 */
package de.obnoza.local.model

data class ElementData(
    val youtubeId: String? = null,
    val headline: String? = null,
    val thumbnail: String? = null,
    val type: String? = null,
    val spotId: Int? = null,
    val postId: Int? = null,
    val pageId: Int? = null,
    val url: String? = null,
    val title: String? = null,
    val image: ImageData? = null,
    val buttonText: String? = null,
    val color: String? = null,
    val bodyText: String? = null
)
