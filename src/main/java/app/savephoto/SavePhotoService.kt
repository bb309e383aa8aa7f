package app.savephoto

import app.photo.data.ImageData
import photo.SavePhotoUseCase
import savephotoresult.SavePhotoResult
import savephotoapi.SavePhotoApiService
import savephotoresponse.SavePhotoResponse

class SavePhotoService(private val savePhotoApiService: SavePhotoApiService) : SavePhotoUseCase {

    /**
     * Maps a SavePhotoResponse to a SavePhotoResult.
     * If error is null, it will return a success, if not it will return a failure.
     */
    fun toResult(savePhotoResponse: SavePhotoResponse): SavePhotoResult {
        val savePhotoErrorApiModel = savePhotoResponse.error
        // Only the presence of an error decides the outcome; its contents are dropped, so Failure
        // carries no exception.
        return if (savePhotoErrorApiModel == null) {
            SavePhotoResult.Success
        } else SavePhotoResult.Failure()
    }

    /**
     * Saves a new picture to the API. When successful returns SavePhotoResult.Success.
     * If something went wrong it will return a SavePhotoResult.Failure.
     * Resulting Failure may contain an exception explaining the error.
     * @param imageData ImageData that will be sent to the API.
     * @return SavePhotoResult which may vary depending on the result.
     */
    override suspend fun savePhoto(imageData: ImageData): SavePhotoResult {
        val savePhotoApiResult = savePhotoApiService.savePhoto(imageData)
        // A thrown or transport failure arrives here; the response body is only read when this is
        // null.
        val photoApiFailureResult = savePhotoApiResult.exceptionOrNull()

        return if (photoApiFailureResult == null) {
            // Safe to unwrap because the failure was checked above; an error body still maps to
            // Failure.
            toResult(savePhotoApiResult.getOrThrow())
        } else {
            SavePhotoResult.Failure(photoApiFailureResult)
        }
    }
}
