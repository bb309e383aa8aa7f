/*
 * Sealed hierarchy of exceptions wrapping an underlying cause, with internal subclasses
 * classifying failures by kind.
 */
package app.errors

sealed class FailureException(override val cause: Throwable) : Exception() {

    internal class HttpFailure(cause: Throwable) : FailureException(cause)

    internal class UnknownFailure(cause: Throwable) : FailureException(cause)

    internal class NetworkFailure(cause: Throwable) : FailureException(cause)
}
