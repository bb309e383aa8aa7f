/*
 * Serializable category record: JSON "_id" fills id and "image_logo" fills imageLogo; type and
 * imageLogo may be null.
 */
package api.model2

import api.model.ImageLogoApiModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CategoryApiModel(
    @SerialName("_id") val id: Int,
    val type: String?,
    val title: String,
    val url: String,
    @SerialName("image_logo") val imageLogo: ImageLogoApiModel?
) {
    companion object
}
