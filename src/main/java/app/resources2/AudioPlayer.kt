/*
 * Wraps an ArmadilloPlayer around one app-level track held in a shared AudioItemHolder: playAudio
 * stores the item before starting playback, and stop clears it. The same holder goes at
 * construction into an AudioItemCatalog inside a MediaSourceAdapter, so external media browsing
 * reads whatever item the holder contains. Player state is exposed as flows, one mapped to a
 * playing flag and one to formatted progress.
 */
package app.resources2

import app.flow.asFlow
import com.scribd.armadillo.ArmadilloPlayer
import com.scribd.armadillo.models.ArmadilloState
import com.scribd.armadillo.models.PlaybackState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class AudioPlayer(
    private val audioItemHolder: AudioItemHolder,
    private val armadilloPlayer: ArmadilloPlayer
) {
    val audioItem: AudioItem?
        get() = audioItemHolder.audioItem

    fun playAudio(audioItem: AudioItem) {
        // The holder must be filled before toPlayable() runs, because toPlayable fails on a null
        // item.
        this.audioItemHolder.audioItem = audioItem
        armadilloPlayer.beginPlayback(audioItemHolder.toPlayable())
    }

    /**
     * Emits true only while the state reports PLAYING, and false when playbackInfo is missing;
     * repeated values are passed through unfiltered.
     */
    fun observePlaying(): Flow<Boolean> {
        return armadilloPlayer.armadilloStateObservable
            .asFlow()
            .map { state -> state.playbackInfo?.playbackState == PlaybackState.PLAYING }
    }

    private fun ArmadilloState.createProgress(): PlaybackProgress {
        // -1 stands for an unknown duration or position
        val total = playbackInfo?.progress?.totalDuration?.inMilliseconds()?.longValue ?: -1
        val current = playbackInfo?.progress?.positionInDuration?.inMilliseconds()?.longValue ?: -1
        // For example, a position of 30000 ms in a total of 120000 ms gives 0.25.
        val progress = current / total.toFloat()
        return PlaybackProgress(
            currentTimeText = formatTime(current),
            durationText = formatTime(total),
            currentProgress = progress,
            duration = total
        )
    }

    fun observeProgress(): Flow<PlaybackProgress> {
        // distinctUntilChanged drops a state equal to the previous one, and buffer(3) lets up to
        // three states queue while a slow collector runs.
        return armadilloPlayer.armadilloStateObservable.asFlow().distinctUntilChanged().buffer(3)
            .map { state -> state.createProgress() }
    }

    fun setVolume(volume: Float) {
        armadilloPlayer.seekWithinChapter((volume * 100).toInt())
    }

    val volume: Float
        get() {
            return armadilloPlayer.playbackSpeed
        }

    fun setSpeed(speed: Float) {
        armadilloPlayer.setPlaybackSpeed(speed)
    }

    fun setMuted(muted: Boolean) {
        armadilloPlayer.setMuted(muted)
    }

    fun stop() {
        // After this, audioItem reads null until playAudio is called again.
        this.audioItemHolder.audioItem = null
        armadilloPlayer.stopPlayback()
    }

    fun playOrPause() {
        armadilloPlayer.playOrPause()
    }

    // Formats milliseconds as mm:ss
    private fun formatTime(milliseconds: Long): String {
        // Integer division truncates: 125999 ms gives 2 minutes and 5 seconds, shown as 02:05, and
        // minutes are never folded into hours.
        val minutes = milliseconds / 1000 / 60
        val seconds = milliseconds / 1000 % 60

        return (if (minutes < 10) "0$minutes" else "$minutes") + ":" + (if (seconds < 10) "0$seconds" else "$seconds")
    }

    private companion object {}

    /**
     * Runs once at construction; items played from an external browser go straight to
     * beginPlayback and do not update the holder.
     */
    init {
        armadilloPlayer.enableExternalMediaBrowsing(
            MediaSourceAdapter(
                content = AudioItemCatalog(audioItemHolder),
                play = armadilloPlayer::beginPlayback
            )
        )
    }
}
