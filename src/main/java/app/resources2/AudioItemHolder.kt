package app.resources2

import com.scribd.armadillo.models.Chapter
import fz.d_2

/**
 * Holds the one item being played; null means nothing is playing.
 */
internal class AudioItemHolder {
    var audioItem: AudioItem? = null

    fun toPlayable(): d_2 {
        // Throws IllegalStateException when no item has been set, so callers must set one first.
        val item = checkNotNull(audioItem) { "Item should not be null" }
        return d_2(
            item.id,
            item.title,
            d_2.a_2.b(item.url),
            listOf(
                Chapter(
                    item.title,
                    0,
                    0,
                    iz.d_2.a(0),
                    iz.d_2.b(item.duration).c()
                )
            )
        )
    }
}
