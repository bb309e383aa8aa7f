/*
 * Serializable error payload pairing a numeric code with a message text.
 */
package api.model3

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("co.dalmelor.tvpteen.savePhoto.service.api.model.ErrorApiModel")
data class ErrorApiModel(
    val code: Int,
    val message: String
)
