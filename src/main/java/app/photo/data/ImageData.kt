package app.photo.data

/**
 * Wraps raw image bytes; equality compares array identity, not contents.
 */
class ImageData(
    /**
     * The image as byte array.
     */
    val data: ByteArray
)
