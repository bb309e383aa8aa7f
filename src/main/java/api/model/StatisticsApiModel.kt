/*
 * Holds the likes and comments counters read from or written to the keys likes_count and
 * comments_count through kotlinx.serialization. Equality is by value, so two instances with the
 * same counts compare equal.
 */
package api.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
@SerialName("co.dalmelor.tvpteen.block.service.api.block.model.StatisticsApiModel")
class StatisticsApiModel(
    @SerialName("likes_count")
    val likesCount: Int,
    @SerialName("comments_count")
    val commentsCount: Int,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StatisticsApiModel) return false

        if (likesCount != other.likesCount) return false
        if (commentsCount != other.commentsCount) return false

        return true
    }

    /**
     * Mixes both counts with the multiplier 31, e.g. likes 2 and comments 5 give 31*2+5 = 67,
     * matching equals above.
     */
    override fun hashCode(): Int {
        var result = likesCount
        result = 31 * result + commentsCount
        return result
    }

    override fun toString(): String {
        return "StatisticsApiModel(likesCount=$likesCount, commentsCount=$commentsCount)"
    }
}
