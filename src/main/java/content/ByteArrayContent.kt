/*
 * Wraps a fixed byte array as outgoing content whose reported length is the array size, with an
 * optional content type and status.
 */
package content

import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode

public class ByteArrayContent(
    private val bytes: ByteArray,
    override val contentType: ContentType? = null,
    override val status: HttpStatusCode? = null
    ) : OutgoingContent.BytesContent() {

    override val contentLength: Long
        get() = bytes.size.toLong()

    override fun bytes(): ByteArray = bytes
}
