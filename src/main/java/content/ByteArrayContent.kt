package content

import p00.d_2
import p00.z_2

public class ByteArrayContent(
    private val bytes: ByteArray,
    override val contentType: d_2? = null,
    override val status: z_2? = null
    ) : OutgoingContent.BytesContent() {

    /**
     * Always equals the array size, so the length cannot disagree with bytes().
     */
    override val contentLength: Long
        get() = bytes.size.toLong()

    /**
     * Returns the held array without copying.
     */
    override fun bytes(): ByteArray = bytes
}
