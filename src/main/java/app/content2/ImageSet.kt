/*
 * Groups up to four aspect-ratio variants of one image and looks them up by ImageType. When the
 * requested variant is missing, it falls back to the first variant that is present.
 */
package app.content2

class ImageSet(
    val image16x9: Image2?,
    val image16x7: Image2?,
    val image16x12: Image2?,
    val image9x16: Image2?
) {
    enum class ImageType {
        IMAGE_16_X_9,
        IMAGE_16_X_7,
        IMAGE_16_X_12,
        IMAGE_9_X_16
    }

    /**
     * mapOf keeps insertion order, so the fallback checks 16x9, then 16x12, then 16x7, then 9x16,
     * which is not the enum order.
     */
    private val imagesByType = mapOf(
        ImageType.IMAGE_16_X_9 to image16x9,
        ImageType.IMAGE_16_X_12 to image16x12,
        ImageType.IMAGE_16_X_7 to image16x7,
        ImageType.IMAGE_9_X_16 to image9x16,
    )

    fun getImage(imageType: ImageType): Image2? = imagesByType[imageType]

    /**
     * Returns null only when all four variants are null. For example, asking for IMAGE_9_X_16 when
     * only image16x12 is set yields image16x12.
     */
    fun getImageOrDefault(imageType: ImageType): Image2? = getImage(imageType) ?: firstAvailable()

    fun firstAvailable(): Image2? = imagesByType.values.firstOrNull { it != null }
}
