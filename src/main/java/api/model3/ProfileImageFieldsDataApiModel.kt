/*
 * Serializable holder for the strings under the profile_image key.
 */
package api.model3

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When the key is absent, decoding falls back to an empty list.
 */
@Serializable
@SerialName("co.dalmelor.tvpteen.savePhoto.service.api.model.ProfileImageFieldsDataApiModel")
data class ProfileImageFieldsDataApiModel(
    @SerialName("profile_image")
    val profileImage: List<String> = emptyList()
)
