/*
 * Implements AudioDetailsSource by forwarding each notebook lookup unchanged to
 * AudioDetailsService, with no caching or mapping.
 */
package app.audio2

import app.audio.AudioDetails
import app.details.audio.AudioDetailsService

class AudioDetailsRepository(
    private val audioDetailsService: AudioDetailsService
) : AudioDetailsSource {
    override suspend fun getAudioDetails(notebookId: Int): AudioDetails =
        audioDetailsService.getAudioDetails(notebookId)
}
