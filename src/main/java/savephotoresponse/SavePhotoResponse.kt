package savephotoresponse

import api.model3.ErrorApiModel
import api.model3.UploadProfileImageErrorApiModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The upload's answer: an error and the field and form messages when the image is refused.
 */
@Serializable
@SerialName("co.dalmelor.tvpteen.savePhoto.service.api.model.SavePhotoResponse")
data class SavePhotoResponse(
    val error: ErrorApiModel? = null,
    val data: UploadProfileImageErrorApiModel? = null,
)
