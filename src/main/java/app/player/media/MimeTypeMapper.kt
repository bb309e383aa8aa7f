/*
 * Maps one MIME type string to another. The shared normalizer rewrites a few known types and
 * returns every other input unchanged.
 */
package app.player.media

fun interface MimeTypeMapper {
    fun mapMimeType(mimeType: String): String

    companion object {
        /**
         * Matching is exact and case-sensitive, so "APPLICATION/X-MPEGURL" reaches else and comes
         * back as is.
         */
        val normalizer: MimeTypeMapper =
            MimeTypeMapper { mimeType ->
                when (mimeType) {
                    "application/dash+xml" -> "application/dash+xml"
                    "application/vnd.ms-ss" -> "application/vnd.ms-sstr+xml"
                    "application/x-mpegurl" -> "application/x-mpegURL"
                    "video/mp4" -> "application/mp4"
                    else -> mimeType
                }
            }
    }
}
