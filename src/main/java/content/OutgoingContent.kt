package content

import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.ByteWriteChannel
import io.ktor.http.ContentType
import io.ktor.http.Headers
import io.ktor.http.HttpStatusCode

/**
 * Represents outgoing content data.
 */
public sealed class OutgoingContent {
    /**
     * Content type or `null` if not specified.
     */
    public open val contentType: ContentType? get() = null

    /**
     * Explicit content length tells how much bytes the stream would generate or `null` if the length is unknown
     * in prior.
     */
    public open val contentLength: Long? get() = null

    /**
     * Explicit status code or `null` if not specified explicitly.
     */
    public open val status: HttpStatusCode? get() = null

    /**
     * Raw headers of this content.
     */
    public open val headers: Headers get() = Headers.Empty

    /**
     * Content that is represented by bytes.
     */
    public abstract class BytesContent : OutgoingContent() {
        /**
         * Gets the bytes of this content.
         */
        public abstract fun bytes(): ByteArray
    }

    /**
     * Content that is written to a channel by [writeTo].
     */
    public abstract class WriteChannelContent : OutgoingContent() {
        /**
         * Copies bytes to the specified channel.
         */
        public abstract suspend fun writeTo(channel: ByteWriteChannel)
    }


    /**
     * Content that is read from the channel returned by [readFrom].
     */
    public abstract class ReadChannelContent : OutgoingContent() {
        /**
         * Creates an input channel with the content.
         */
        public abstract fun readFrom(): ByteReadChannel

    }

     /**
      * Unlike the other subclasses it declares no way to obtain a body, so callers only get the
      * type, length, status and headers defined above.
      */
     public abstract class NoContent : OutgoingContent()
}
