/*
 * Describes one playable stream by its MIME type, total bitrate and address.
 */
package app.content2

data class VideoSource(
    val mimeType: String,
    val totalBitrate: Long,
    val url: String
)
