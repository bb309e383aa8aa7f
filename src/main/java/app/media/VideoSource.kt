/*
 * One stream entry; widevineDrm is a var, so changing it alters equality and hash.
 */
package app.media

data class VideoSource(
    val mimeType: String,
    val totalBitrate: Long,
    val url: String,
    var widevineDrm: WidevineDrm? = null,
)
