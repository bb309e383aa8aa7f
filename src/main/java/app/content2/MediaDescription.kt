/*
 * Carries display details for a media item: title, optional subtitle, optional image, and a live
 * flag.
 */
package app.content2

data class MediaDescription(
    val title: String,
    val subtitle: String?,
    val imageUrl: String?,
    val isLive: Boolean
)
