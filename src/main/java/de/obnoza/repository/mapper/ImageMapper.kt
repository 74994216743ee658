/*
 * Turns a nullable network image response into local ImageData by passing each of its three size
 * variants through one private helper.
 */
package de.obnoza.repository.mapper

import de.obnoza.local.model.ImageData
import de.obnoza.local.model.ImageInfoData
import de.obnoza.network.model.ImageInfoResponse
import de.obnoza.network.model.ImageResponse

object ImageMapper {
    /**
     * Returns null only when the whole response is null; a missing variant becomes a null field
     * while the others are still mapped.
     */
    fun mapToData(image: ImageResponse?): ImageData? {
        if (image == null) {
            return null
        }
        return ImageData(
            medium = mapToImageInfoData(image.medium),
            small = mapToImageInfoData(image.small),
            fallback = mapToImageInfoData(image.fallback)
        )
    }


    /**
     * Arguments are positional, so their order must match the ImageInfoData constructor.
     */
    private fun mapToImageInfoData(imageInfo: ImageInfoResponse?): ImageInfoData? {
        if (imageInfo == null) {
            return null
        }
        return ImageInfoData(
            imageInfo.id,
            imageInfo.url,
            imageInfo.width,
            imageInfo.height
        )
    }
}
