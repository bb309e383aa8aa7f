/*
 * The outcome of an operation: Success with an info string, or one of four error kinds. Only
 * Success stores its argument as a property.
 */
package app.outcome

sealed class Outcome {
    data class Success(val info: String): Outcome()

    class HttpError(
        message: String?,
        details: String?,
    ): Outcome()

    class NetworkError(
        message: String?
    ): Outcome()

    class ThrowableError(
        throwable: Throwable,
    ): Outcome()

    class ServerError(
        message: String?
    ): Outcome()
}
