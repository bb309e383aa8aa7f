/*
 * Media metadata where only the title is required; the rest have defaults.
 */
package app.media

data class MediaDescription(
    val title: String,
    val subtitle: String? = null,
    val imageUrl: String? = null,
    val isLive: Boolean = false,
)
