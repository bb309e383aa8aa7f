/*
 * Exposes the image upload phase through the generic Phase type, so callers only depend on its
 * input and output types.
 */
package app.upload

import client.ClientWrapper
import app.httpresponse.HttpResponseParams
import pipeline.Phase

fun createImageUploadPhase(
    clientWrapper: ClientWrapper
): Phase<ImageUploadHttpCallParams, HttpResponseParams> {
    return ImageUploadHttpCallPhase(clientWrapper)
}
