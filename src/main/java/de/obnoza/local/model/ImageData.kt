/*
 * Offers one image as medium, small and fallback variants, each possibly null.
 */
package de.obnoza.local.model

data class ImageData(
    val medium: ImageInfoData? = null,
    val small: ImageInfoData? = null,
    val fallback: ImageInfoData? = null
)
