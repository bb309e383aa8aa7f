package app.analytics.event

import app.model.ScreenType

/**
 * Sent as "video_error"; screen is the settable override below, on the video details screen
 * until set.
 */
class VideoPerformanceErrorEvent() : AnalyticsEvent(ScreenType.VIDEO_DETAILS, "video_error") {
    override var screen: ScreenType = ScreenType.VIDEO_DETAILS
    var name: String? = null // (String)
    var mainCategory: String? = null
    var length: Int? = null // (Int)
    var author: String? = null // (String)
    var publicationYear: Long? = null // (Long)
    var subtitles: String? = null // (String)
    var id: Int? = null // (int )
    var errorType: String? = null

    override fun toString(): String {
        return "VideoPerformanceErrorEvent(" +
                "screen=$screen, " +
                "name=$name, " +
                "mainCategory=$mainCategory, " +
                "length=$length, " +
                "author=$author, " +
                "publicationYear=$publicationYear, " +
                "subtitles=$subtitles, " +
                "id=$id, " +
                "errorType=$errorType" +
                ")"
    }

    /**
     * Compares every field, null-tolerant, so two events with all fields unset are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoPerformanceErrorEvent) return false
        if (screen != other.screen) return false
        if (name != other.name) return false
        if (mainCategory != other.mainCategory) return false
        if (length != other.length) return false
        if (author != other.author) return false
        if (publicationYear != other.publicationYear) return false
        if (subtitles != other.subtitles) return false
        if (id != other.id) return false
        if (errorType != other.errorType) return false
        return true
    }

    /**
     * Throws if name or errorType is still null. Both must be set before the event is
     * hashed or stored in a hash-based collection. The other fields count as 0 when null.
     */
    override fun hashCode(): Int {
        var result = screen.hashCode()
        result = 31 * result + name!!.hashCode()
        result = 31 * result + (mainCategory?.hashCode() ?: 0)
        result = 31 * result + (length?.hashCode() ?: 0)
        result = 31 * result + (author?.hashCode() ?: 0)
        result = 31 * result + (publicationYear?.hashCode() ?: 0)
        result = 31 * result + (subtitles?.hashCode() ?: 0)
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + errorType!!.hashCode()
        return result
    }
}
