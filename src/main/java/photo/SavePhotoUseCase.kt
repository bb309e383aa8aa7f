package photo

import app.photo.data.ImageData
import savephotoresult.SavePhotoResult

/**
 * Saves the user's profile photo.
 */
interface SavePhotoUseCase {
    /**
     * Returns Success or Failure; SavePhotoResult says when the cause is null.
     */
    suspend fun savePhoto(imageData: ImageData): SavePhotoResult
}
