/*
 * Immutable description of one audio track: id, title, stream url, duration in seconds and
 * optional catalog details.
 */
package app.resources2

data class AudioItem(
    val id: Int,
    val title: String,
    val url: String,
    val startTime: Long = 0,
    val duration: Long = 0,

    val mainCategory: String? = null,
    val author: String? = null,
    val publicationYear: Long? = null
)
