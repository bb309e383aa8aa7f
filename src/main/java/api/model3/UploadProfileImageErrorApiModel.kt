/*
 * Groups the field-level and form-level error lists into one upload error body.
 */
package api.model3

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both parts default to empty instances, so a body without either key still decodes.
 */
@Serializable
@SerialName("co.dalmelor.tvpteen.savePhoto.service.api.model.UploadProfileImageErrorApiModel")
data class UploadProfileImageErrorApiModel(
    val fields: ProfileImageFieldsDataApiModel = ProfileImageFieldsDataApiModel(),
    val form: ProfileImageFormDataApiModel = ProfileImageFormDataApiModel()
)
