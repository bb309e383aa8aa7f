/*
 * Unwraps Results, rethrowing each failure as a FailureException chosen by toFailure.
 */
package app.errors

import api.ApiException

fun <T> Result<T>.getOrThrow(): T = fold(
  onSuccess = { it },
  onFailure = { throw it.toFailure() }
)

/**
 * Matches by type; any other throwable, even a FailureException, becomes UnknownFailure.
 */
fun Throwable.toFailure(): FailureException = when (this) {
  is ApiException.SerializationException -> FailureException.HttpFailure(this)
  is ApiException.ServerException -> FailureException.NetworkFailure(this)
  else -> FailureException.UnknownFailure(this)
}
