/*
 * Encodes a string to bytes once, at construction, and serves those bytes as outgoing content with
 * a matching length.
 */
package content

import kotlin.text.Charsets
import io.ktor.utils.io.charsets.encodeToByteArray
import io.ktor.http.ContentType
import io.ktor.http.charset
import io.ktor.http.HttpStatusCode

public class TextContent(
    public val text: String,
    override val contentType: ContentType,
    override val status: HttpStatusCode? = null
    ) : OutgoingContent.BytesContent() {

    private val bytes = run {
        // Uses the charset named in the content type, falling back to UTF-8 when it names none.
        val charset = contentType.charset() ?: Charsets.UTF_8
        val encoder = charset.newEncoder()
        encoder.encodeToByteArray(text, 0, text.length)
    }

    override val contentLength: Long get() = bytes.size.toLong()

    override fun bytes(): ByteArray = bytes

    override fun toString(): String = "TextContent[$contentType] \"${text.take(30)}\""
}
