package content

import d10.h_2
import d10.k_2
import p00.d_2
import p00.o_2
import p00.z_2

/**
 * Represents outgoing content data.
 */
public sealed class OutgoingContent {
    /**
     * Content type or `null` if not specified.
     */
    public open val contentType: d_2? get() = null

    /**
     * Explicit content length tells how much bytes the stream would generate or `null` if the length is unknown
     * in prior.
     */
    public open val contentLength: Long? get() = null

    /**
     * Explicit status code or `null` if not specified explicitly.
     */
    public open val status: z_2? get() = null

    /**
     * Raw headers of this content.
     */
    public open val headers: o_2 get() = o_2.a.a()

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
        public abstract suspend fun writeTo(channel: k_2)
    }


    /**
     * Content that is read from the channel returned by [readFrom].
     */
    public abstract class ReadChannelContent : OutgoingContent() {
        /**
         * Creates an input channel with the content.
         */
        public abstract fun readFrom(): h_2

    }

     /**
      * Unlike the other subclasses it declares no way to obtain a body, so callers only get the
      * type, length, status and headers defined above.
      */
     public abstract class NoContent : OutgoingContent()
}
