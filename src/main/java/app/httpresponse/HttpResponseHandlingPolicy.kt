package app.httpresponse

/**
 * Chooses which response status codes HttpResponseProcessingPhase rejects.
 */
sealed class HttpResponseHandlingPolicy {
    object Strict : HttpResponseHandlingPolicy()
    object Lenient : HttpResponseHandlingPolicy()
}
