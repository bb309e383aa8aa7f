/*
 * Factory that wraps a client wrapper in an HTTP call phase and exposes it only as a Phase.
 */
package app.http.call

import app.httpresponse.HttpResponseParams
import client.ClientWrapper
import pipeline.Phase

internal fun create(
    clientWrapper: ClientWrapper
): Phase<HttpCallParams, HttpResponseParams> = HttpCallPhase(clientWrapper)
