/*
 * Holds the inputs for one image upload call: the raw image bytes plus the path, URL parameters
 * and headers required by BaseParams.
 */
package app.upload

import phase.BaseParams

class ImageUploadHttpCallParams(
    val imageBytes: ByteArray,
    override val fullPath: String,
    override val urlParameters: Map<String, Any>,
    override val extraHeaders: Map<String, String>
) : BaseParams() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageUploadHttpCallParams) return false

        if (imageBytes != other.imageBytes) return false
        if (fullPath != other.fullPath) return false
        if (urlParameters != other.urlParameters) return false
        if (extraHeaders != other.extraHeaders) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash combines the array's content hash with the other fields' hashes, each step
        // multiplying the running total by 31.
        var result = imageBytes.contentHashCode()
        result = 31 * result + fullPath.hashCode()
        result = 31 * result + urlParameters.hashCode()
        result = 31 * result + extraHeaders.hashCode()
        return result
    }

    override fun toString(): String {
        // contentToString writes out every byte, so the text grows with the image size.
        return "ImageUploadHttpCallParams(imageBytes=${imageBytes.contentToString()}, fullPath=$fullPath, urlParameters=$urlParameters, extraHeaders=$extraHeaders)"
    }
}
