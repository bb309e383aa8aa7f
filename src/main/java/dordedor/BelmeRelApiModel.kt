/*
 * Serializable API record in which the JSON keys "_id" and "social_media" fill id and socialMedia.
 */
package dordedor

import api.model.EditorStatisticsApiModel
import api.model.ImageApiModel
import api.model.SocialMediaApiModel
import api.model2.CategoryApiModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * With default Json settings, image, socialMedia and categories have no defaults, so their keys
 * must be present in the input, though null is allowed.
 */
@Serializable
data class BelmeRelApiModel(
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
    val description: String? = null
)
