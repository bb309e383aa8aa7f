/*
 * Serializable holder of form-level error strings, which is empty when the error key is missing.
 */
package api.model3

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("co.dalmelor.tvpteen.savePhoto.service.api.model.ProfileImageFormDataApiModel")
data class ProfileImageFormDataApiModel(
    val error: List<String> = emptyList()
)
