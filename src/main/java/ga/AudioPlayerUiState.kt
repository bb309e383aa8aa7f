/*
 * Immutable player state with a default for every field, so changes are made through copy.
 */
package ga

data class AudioPlayerUiState(
    val durationText: String = "",
    val currentTimeText: String = "",
    val currentProgress: Float = 0f,
    val currentOffsetSec: Int = 0,
    val imageUrl: String? = null,
    val isMuted: Boolean = false,
    val isPlaying: Boolean = false,
    val continueWatching: Boolean = false
)
