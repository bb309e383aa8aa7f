/*
 * Mutes, unmutes and reports the mute state of the music stream through AudioManager, showing the
 * system volume UI on each change.
 */
package volume

import android.media.AudioManager

class VolumeController(
    private val audioManager: AudioManager
) {

    /**
     * This also reads true when the volume was turned down to 0 without muting.
     */
    val isMuted: Boolean get() = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0

    /**
     * ADJUST_MUTE mutes the stream outright rather than lowering it one step.
     */
    fun decreaseVolume() {
        audioManager.adjustStreamVolume(
            AudioManager.STREAM_MUSIC,
            AudioManager.ADJUST_MUTE,
            AudioManager.FLAG_SHOW_UI
        )
    }

    fun toggleMute() {
        if (isMuted) {
            increaseVolume()
        } else {
            decreaseVolume()
        }
    }

    fun increaseVolume() {
        audioManager.adjustStreamVolume(
            AudioManager.STREAM_MUSIC,
            AudioManager.ADJUST_UNMUTE,
            AudioManager.FLAG_SHOW_UI
        )
    }
}
