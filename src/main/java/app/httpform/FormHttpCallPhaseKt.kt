/*
 * Factory returning a FormHttpCallPhase typed as the generic Phase, hiding the concrete class.
 */
package app.httpform

import client.ClientWrapper
import app.httpresponse.HttpResponseParams
import pipeline.Phase

fun createFormHttpCallPhase(clientWrapper: ClientWrapper): Phase<FormHttpCallParams, HttpResponseParams> {
    return FormHttpCallPhase(clientWrapper)
}
