package savephotoresult

/**
 * Success carries nothing; only Failure holds an optional cause.
 */
sealed class SavePhotoResult {
    object Success : SavePhotoResult()

    /** The cause is null when the server refused the image. */
    data class Failure(val cause: Throwable? = null) : SavePhotoResult()
}
