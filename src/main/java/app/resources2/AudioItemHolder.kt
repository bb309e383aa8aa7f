/*
 * Keeps the currently selected AudioItem in a mutable slot and turns it into an AudioPlayable with
 * a single chapter covering the whole track.
 */
package app.resources2

import com.scribd.armadillo.models.Chapter
import com.scribd.armadillo.models.AudioPlayable
import com.scribd.armadillo.time.Interval

class AudioItemHolder {
    var audioItem: AudioItem? = null

    fun toPlayable(): AudioPlayable {
        // Throws IllegalStateException when no item is set, so audioItem must be assigned first,
        // as playAudio does.
        val item = checkNotNull(audioItem) { "Item should not be null" }
        // item.duration is read as seconds and converted to milliseconds, so 90 becomes 90000.
        return AudioPlayable(
            item.id,
            item.title,
            AudioPlayable.MediaRequest.createHttpUri(item.url),
            listOf(
                Chapter(
                    item.title,
                    0,
                    0,
                    Interval.milliseconds(0),
                    Interval.seconds(item.duration).inMilliseconds()
                )
            )
        )
    }
}
