package savephotoapi

import api.ApiClientService
import app.photo.data.ImageData
import savephotoresponse.SavePhotoResponse

/**
 * Uploads the profile photo; the client given must send the access token.
 */
class SavePhotoApiService(private val apiClientService: ApiClientService) {

    /** The image goes as the multipart part "profile_image". */
    suspend fun savePhoto(imageData: ImageData): Result<SavePhotoResponse> =
        apiClientService.submitImage(
            url = "/api/swipeto/account/upload-profile-image",
            type = SavePhotoResponse.serializer(),
            image = imageData.data,
        )
}
