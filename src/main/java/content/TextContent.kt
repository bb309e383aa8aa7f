package content

import d30.c_2
import f10.a_2
import p00.d_2
import p00.f_2
import p00.z_2

public class TextContent(
    public val text: String,
    override val contentType: d_2,
    override val status: z_2? = null
    ) : OutgoingContent.BytesContent() {

    /**
     * Encoded once at construction, so contentLength and bytes() share one array.
     */
    private val bytes = run {
        // When f_2.a yields no charset for the content type, c_2.b is used.
        val charset = f_2.a(contentType) ?: c_2.b
        val encoder = charset.newEncoder()
        a_2.g(encoder, text, 0, text.length)
    }

    override val contentLength: Long get() = bytes.size.toLong()

    override fun bytes(): ByteArray = bytes

    override fun toString(): String = "TextContent[$contentType] \"${text.take(30)}\""
}
