package app.httpresponse

import pipeline.Phase
import serialization.SerializationParams

/**
 * Builds an HttpResponseProcessingPhase for the given policy and exposes it only as a Phase.
 */
fun createProcessingPhase(
    httpResponseHandlingPolicy: HttpResponseHandlingPolicy
): Phase<HttpResponseParams, SerializationParams> {
    return HttpResponseProcessingPhase(httpResponseHandlingPolicy)
}
