/*
 * Describes an audio error for analytics, sent as "audio_error" under the screen held in
 * screenType. Every detail is a private var. equals, hashCode and toString are hand-written over
 * the same nine values, so they stay consistent with one another. screenType, name and errorType
 * are lateinit, so all three must be assigned before screen, nameValue or any of those methods is
 * called, or the read throws UninitializedPropertyAccessException.
 */
package app.analytics.event

import app.model.ScreenType

/**
 * Sent as "audio_error"; the base screen is only a placeholder for the overriding one below, and the
 * constructor takes no arguments, so fields are set after construction.
 */
class AudioPerformanceErrorEvent() : AnalyticsEvent(ScreenType.AUDIO_DETAILS, "audio_error") {

    /**
     * Backs the overridden screen, so reading screen on this class returns this field instead of
     * the ScreenType.AUDIO_DETAILS passed to the base constructor.
     */
    private lateinit var screenType: ScreenType
    private lateinit var name: String
    /**
     * A null in any of these six fields means the detail is absent; equals treats two nulls as
     * equal and hashCode counts a null as 0.
     */
    private var type: String? = null
    private var mainCategory: String? = null
    private var length: Int? = null
    private var author: String? = null
    private var publicationYear: Long? = null
    private var recordId: Int? = null
    /**
     * Takes part in equals, hashCode and toString, but no getter here exposes it.
     */
    private lateinit var errorType: String

    override val screen: ScreenType
        get() = screenType
    val nameValue: String
        get() = name

    val authorValue: String?
        get() = author

    val recordIdValue: Int?
        get() = recordId

    val lengthValue: Int?
        get() = length

    val mainCategoryValue: String?
        get() = mainCategory

    val publicationYearValue: Long?
        get() = publicationYear

    val typeValue: String?
        get() = type

    /**
     * Two events are equal only when all nine values match under ==, with screen read through its
     * override.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AudioPerformanceErrorEvent) return false

        if (screen != other.screen) return false
        if (name != other.name) return false
        if (type != other.type) return false
        if (mainCategory != other.mainCategory) return false
        if (length != other.length) return false
        if (author != other.author) return false
        if (publicationYear != other.publicationYear) return false
        if (recordId != other.recordId) return false
        if (errorType != other.errorType) return false

        return true
    }

    /**
     * Folds the nine values in the same order as equals, multiplying by 31 at each step. With only
     * screen, name and errorType set, hashing to s, n and e, the result is s*31^8 + n*31^7 + e,
     * wrapping on Int overflow.
     */
    override fun hashCode(): Int {
        var result = screen.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (mainCategory?.hashCode() ?: 0)
        result = 31 * result + (length?.hashCode() ?: 0)
        result = 31 * result + (author?.hashCode() ?: 0)
        result = 31 * result + (publicationYear?.hashCode() ?: 0)
        result = 31 * result + (recordId?.hashCode() ?: 0)
        result = 31 * result + errorType.hashCode()
        return result
    }

    /**
     * Prints recordId under the label "id"; every other value uses its field name.
     */
    override fun toString() =
        "AudioPerformanceErrorEvent(" +
                "screen=$screen, " +
                "name=$name, " +
                "type=$type, " +
                "mainCategory=$mainCategory, " +
                "length=$length, " +
                "author=$author, " +
                "publicationYear=$publicationYear, " +
                "id=$recordId, " +
                "errorType=$errorType)"
}
