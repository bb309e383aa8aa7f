/*
 * Suspending source of audio details, looked up by notebook id.
 */
package app.audio2

import app.audio.AudioDetails

interface AudioDetailsSource {
    suspend fun getAudioDetails(notebookId: Int): AudioDetails
}
