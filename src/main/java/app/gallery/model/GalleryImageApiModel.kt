/*
 * Serializable record for one gallery image. Only id, read from the JSON key _id, and url are
 * required.
 */
package app.gallery.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GalleryImageApiModel(
    @SerialName("_id")
    val id: Int,
    val type: String?,
    val title: String?,
    @SerialName("point_of_origin")
    val pointOfOrigin: String?,
    val url: String,
    val width: Int?,
    val height: Int?,
    val description: String?,
)
