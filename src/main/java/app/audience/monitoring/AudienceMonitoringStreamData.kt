/*
 * Holds one program's playback metadata; resolution and quality stay null unless a caller supplies
 * them.
 */
package app.audience.monitoring

import app.player.MediaType

data class AudienceMonitoringStreamData(
    val programId: String,
    val name: String,
    val duration: Int,
    val volume: Int,
    val resolution: String? = null,
    val quality: String? = null,
    val programType: MediaType,
    val isAutoPlay: Boolean,
)
