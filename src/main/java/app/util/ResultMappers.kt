package app.util

/**
 * Replaces the failure of a result by what [transform] makes of it; a success passes unchanged.
 */
inline fun <T> Result<T>.mapFailure(transform: (Throwable) -> Throwable): Result<T> =
    fold(onSuccess = { this }, onFailure = { Result.failure(transform(it)) })
