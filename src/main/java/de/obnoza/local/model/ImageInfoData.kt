/*
 * Describes one image variant by id, URL and pixel size.
 */
package de.obnoza.local.model

data class ImageInfoData(
    val id: Int? = null,
    val url: String? = null,
    val width: Int? = null,
    val height: Int? = null
) {
    /**
     * Never null: a null url becomes an empty string.
     */
    val imageUrl: String
        get() = if (!url.isNullOrEmpty()) url else ""
}
