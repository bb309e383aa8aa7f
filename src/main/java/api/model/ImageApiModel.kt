package api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Nezpracovaný model obrázku, jak je vrácen z API.
 */
@Serializable
data class ImageApiModel(
    val type: String?,
    val title: String?,
    @SerialName("point_of_origin")
    val pointOfOrigin: String?,
    val url: String,
    val width: Int?,
    val height: Int?,
    val description: String?,
)
