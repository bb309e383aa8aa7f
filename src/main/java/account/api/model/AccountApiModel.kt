/*
 * Account record exchanged as JSON; SerialName maps each property to its wire key, such as _id to
 * userId.
 */
package account.api.model

import api.model.ImageApiModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All fields default to null, so missing keys decode as null.
 */
@Serializable
data class AccountApiModel(
    @SerialName("first_name")
    val firstName: String? = null,
    @SerialName("last_name")
    val lastName: String? = null,
    @SerialName("email")
    val email: String? = null,
    @SerialName("phone")
    val phone: String? = null,
    @SerialName("_id")
    val userId: String? = null,
    @SerialName("profile_image")
    val profileImage: ImageApiModel? = null
)
