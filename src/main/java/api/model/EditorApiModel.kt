package api.model

import api.model2.CategoryApiModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Nezpracovaný model editora, jak je vrácen z API.
 */
@Serializable
data class EditorApiModel(
    @SerialName("_id")
    val id: Int,
    val title: String,
    val type: String,
    val url: String? = null,
    val image: ImageApiModel?,
    val statistics: EditorStatisticsApiModel? = null,
    @SerialName("social_media")
    val socialMedia: SocialMediaApiModel?,
    val categories: List<CategoryApiModel>?,
)
