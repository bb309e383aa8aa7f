package api

/**
 * Failure of an API call; each case wraps the throwable that caused it.
 */
sealed class ApiException(cause: Throwable) : Exception(cause.message, cause) {
    /** A 4xx status other than 401. */
    class HttpException(cause: Throwable) : ApiException(cause)

    /** The server could not be reached. */
    class NetworkException(cause: Throwable) : ApiException(cause)

    /** The body could not be read, or the server answered 5xx. */
    class ParseException2(cause: Throwable) : ApiException(cause)

    /**
     * Every case takes its cause's message, so the message is null when the cause has none.
     */
    class RequestException(cause: Throwable) : ApiException(cause)

    /**
     * This shares its simple name with kotlinx.serialization's SerializationException, so check
     * imports.
     */
    class SerializationException(cause: Throwable) : ApiException(cause)

    /** The server refused the authorization (401). */
    class ServerException(cause: Throwable) : ApiException(cause)

    class ValidationException2(cause: Throwable) : ApiException(cause)
}
