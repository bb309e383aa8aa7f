/*
 * Immutable value holding an offset in seconds, an autoplay flag and a part number. It uses
 * hand-written toString, equals and hashCode in the style of a data class.
 */
package app.media

class StreamInfo(
    val videoOffsetSec: Int,
    val isAutoPlay: Boolean,
    val videoPart: Int
) {
    override fun toString(): String {
        return "StreamInfo{" +
            "videoOffsetSec=" + videoOffsetSec +
            ", isAutoPlay=" + isAutoPlay +
            ", videoPart=" + videoPart +
            "}"
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is StreamInfo) return false
        return videoOffsetSec == o.videoOffsetSec &&
            isAutoPlay == o.isAutoPlay &&
            videoPart == o.videoPart
    }

    /**
     * Folds the fields with multiplier 31 in equals order; offset 10, autoplay true and part 2
     * give (10*31+1)*31+2 = 9643.
     */
    override fun hashCode(): Int {
        var result: Int = videoOffsetSec
        result = 31 * result + (if (isAutoPlay) 1 else 0)
        result = 31 * result + videoPart.hashCode()
        return result
    }
}
