package api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Nezpracovaná statistika editora, jak je vrácena z API.
 */
@Serializable
data class EditorStatisticsApiModel(
    @SerialName("articles_count")
    val articlesCount: Int? = null,

    @SerialName("observers_count")
    val observersCount: Int? = null,

    @SerialName("articles_likes_count")
    val articlesLikesCount: Int? = null,

    @SerialName("articles_comments_count")
    val articlesCommentsCount: Int? = null,
)
