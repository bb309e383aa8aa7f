package app.images

import app.content2.ImageSet

/**
 * Which image serves as the fallback is decided by ImageSet.getImageOrDefault.
 */
object ImageUrlResolver {
    /**
     * The url of the image of the asked type, or of the first one the set has; null if it has none.
     */
    fun resolve(images: ImageSet, imageType: ImageSet.ImageType): String? =
        images.getImageOrDefault(imageType)?.url
}
