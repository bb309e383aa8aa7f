package app.upload

import app.client.ClientWrapper
import app.http.headers.addHeader
import app.httpcall.HttpCallPhase
import app.httpresponse.HttpResponseParams
import k00.a
import k00.b

class ImageUploadHttpCallPhase(
    private val clientWrapper: ClientWrapper
) : HttpCallPhase<ImageUploadHttpCallParams>() {

    override suspend fun process(params: ImageUploadHttpCallParams): HttpResponseParams {
        // Any failure while building or sending is captured in the result rather than thrown to
        // the caller.
        val result = runCatching {
            val client = clientWrapper.client
            val fullPath = params.fullPath
            val parts = formParts(params.imageBytes)
            // multipart POST to the full path, then the extra headers
            val builder = k00.c_2()
            builder.n(p00.x_2.c())
            builder.j(l00.h_2(parts))
            // Null is passed explicitly before the path is set.
            builder.k(null)
            builder.b(fullPath)
            // Request configuration runs before the extra headers, which are added last.
            builder.configureRequest(params)
            builder.a {
                params.extraHeaders.forEach { addHeader(it) }
            }
            m00.g_2(builder, client).c()
        }

        return HttpResponseParams(result)
    }

    companion object
}
